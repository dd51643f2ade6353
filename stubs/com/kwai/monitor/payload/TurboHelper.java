package com.kwai.monitor.payload;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for Kuaishou's TurboHelper (an ad SDK that reads the channel written into the APK,
 * which can't be had here): the channel is the app's manifest meta-data KWAI_CHANNEL, "" without it.
 */
public class TurboHelper {

    public static String getChannel(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null ? "" : meta.getString("KWAI_CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
