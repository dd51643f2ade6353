package com.weldatra.paysdk.bean.settings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.weldatra.open.MCApiFactory;

public class AppConfig {

	private static AppConfig instance;

	/** Whether signed requests carry device_name: the manifest's meta-data WD_DEVICE_NAME_ENABLED. */
	public boolean deviceNameEnabled;

	private AppConfig() {
		deviceNameEnabled = "true".equals(getSetting("WD_DEVICE_NAME_ENABLED"));
	}

	public static AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	/**
	 * One meta-data value of the app whose context the channel SDK holds, as text; "" when it is
	 * missing.
	 */
	public static String getSetting(String name) {
		Context context = MCApiFactory.getMCApi().getContext();
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			Object value = metaData == null ? null : metaData.get(name);
			return value == null ? "" : String.valueOf(value).trim();
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
