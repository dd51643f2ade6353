package com.oblelio.fusionsdk.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the fusion SDK's config helper (a fusion SDK that can't be had here): the adapter's
 * settings are the manifest's meta-data "fusion.sdk_name" and "fusion.&lt;param&gt;".
 */
public class FusionConfigHelper {

    private static final FusionConfigHelper INSTANCE = new FusionConfigHelper();
    private Bundle metaData = new Bundle();

    public static FusionConfigHelper getInstance() {
        return INSTANCE;
    }

    /** Reads the app's meta-data; called by the host when the adapter is created. */
    public void init(Context context) {
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            metaData = data == null ? new Bundle() : data;
        } catch (PackageManager.NameNotFoundException e) {
            metaData = new Bundle();
        }
    }

    public String getSdkName() {
        return getSdkParam("sdk_name");
    }

    /** The setting "fusion." + key as text (aapt stores numbers as ints), or null when missing. */
    public String getSdkParam(String key) {
        Object value = metaData.get("fusion." + key);
        return value == null ? null : String.valueOf(value);
    }
}
