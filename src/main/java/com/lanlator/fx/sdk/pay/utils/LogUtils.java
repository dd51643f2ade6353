/*
 * Wraps android.util.Log so that every message goes out under one fixed tag, and only after
 * setDebugLogModel(true) has been called; until then every method does nothing.
 */
package com.lanlator.fx.sdk.pay.utils;

import android.util.Log;

public class LogUtils {
    private static final String LOG_TAG = "TQ-FX-SDK";
    /**
     * Process-wide switch, false by default, read by every logging call.
     */
    private static boolean DEBUG_VERSION = false;

    private LogUtils() {
    }

    public static void setDebugLogModel(boolean debugLogModel) {
        DEBUG_VERSION = debugLogModel;
    }

    public static void e(Object msg) {
        if (DEBUG_VERSION) {
            Log.e(LOG_TAG, String.valueOf(msg));
        }
    }

    public static void d(Object msg) {
        if (DEBUG_VERSION) {
            Log.d(LOG_TAG, String.valueOf(msg));
        }
    }

    public static void i(Object msg) {
        if (DEBUG_VERSION) {
            Log.i(LOG_TAG, String.valueOf(msg));
        }
    }

    public static void w(Object msg) {
        if (DEBUG_VERSION) {
            Log.w(LOG_TAG, String.valueOf(msg));
        }
    }

    /**
     * The tagged overloads keep the fixed log tag and put the caller's tag into the message, so
     * e("Pay", "x") logs "Pay >>>>>> x".
     */
    public static void e(String tag, Object msg) {
        if (DEBUG_VERSION) {
            Log.e(LOG_TAG, tag + " >>>>>> " + msg);
        }
    }

    public static void d(String tag, Object msg) {
        if (DEBUG_VERSION) {
            Log.d(LOG_TAG, tag + " >>>>>> " + msg);
        }
    }

    public static void i(String tag, Object msg) {
        if (DEBUG_VERSION) {
            Log.i(LOG_TAG, tag + " >>>>>> " + msg);
        }
    }

    public static void w(String tag, Object msg) {
        if (DEBUG_VERSION) {
            Log.w(LOG_TAG, tag + " >>>>>> " + msg);
        }
    }

}
