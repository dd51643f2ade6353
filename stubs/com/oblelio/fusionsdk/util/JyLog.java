package com.oblelio.fusionsdk.util;

import android.util.Log;

/**
 * Stand-in for the fusion SDK's logger (a fusion SDK that can't be had here).
 */
public class JyLog {
    public static void i(String msg) {
        Log.i("JyLog", msg);
    }
}
