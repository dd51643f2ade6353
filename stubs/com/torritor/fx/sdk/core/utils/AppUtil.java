package com.torritor.fx.sdk.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Stand-in for the aggregation SDK's helpers (a host SDK that can't be had here): manifest
 * meta-data, JSON and defaults for missing values.
 */
public class AppUtil {

    private static final Gson GSON = new Gson();

    /** The application's manifest meta-data under key as a string, or defValue when it has none. */
    public static String getMetaData(Context context, String key, String defValue) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? defValue : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return defValue;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** The value, or defValue when it is null or an empty string. */
    public static <T> T getValue(T value, T defValue) {
        if (value == null || (value instanceof CharSequence && TextUtils.isEmpty((CharSequence) value))) {
            return defValue;
        }
        return value;
    }
}
