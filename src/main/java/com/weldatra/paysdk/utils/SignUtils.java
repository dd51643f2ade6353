package com.weldatra.paysdk.utils;

import com.weldatra.paysdk.bean.settings.AppConfig;

public class SignUtils {

	/** The key appended to the signed values: the manifest's meta-data WD_SIGN_KEY. */
	public static String getSignKey() {
		return AppConfig.getSetting("WD_SIGN_KEY");
	}
}
