package com.kwai.monitor.log;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Kuaishou's TurboAgent (an ad-tracking SDK that can't be had here): reports nothing,
 * keeps each call it is handed in CALLS so a run can show it.
 */
public class TurboAgent {

    public static final List<String> CALLS = new CopyOnWriteArrayList<>();

    public static void init(TurboConfig config) {
        CALLS.add("init " + config);
    }

    public static void onAppActive() {
        CALLS.add("onAppActive");
    }

    public static void onPageResume(Activity activity) {
        CALLS.add("onPageResume " + activity.getClass().getSimpleName());
    }

    public static void onPagePause(Activity activity) {
        CALLS.add("onPagePause " + activity.getClass().getSimpleName());
    }

    public static void onRegister() {
        CALLS.add("onRegister");
    }

    public static void onPay(double amount) {
        CALLS.add("onPay " + amount);
    }
}
