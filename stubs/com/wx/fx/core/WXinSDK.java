/*
 * One shared object answers each call at once on the calling thread, so a callback has already run
 * when its call returns. login and switchAccount call the stored account and logout callbacks
 * directly, so setAccountCallBackLister and setLogoutCallback must come first. init answers
 * onSuccess(null) unless failInit has set a message. initUserInfo, pay and submitRoleInfo keep the
 * last activity and their argument but add nothing to calls, and reset replaces the whole object,
 * dropping everything recorded.
 */
package com.wx.fx.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lingwan.baselibrary.interfaces.LWCallBackListener;
import com.lingwan.lssuedsdk.bean.info.Orientation;
import com.lingwan.lssuedsdk.bean.params.GameRoleParams;
import com.lingwan.lssuedsdk.bean.params.PayParams;
import com.wx.fx.core.interfaces.CallBackListener;
import com.wx.fx.core.interfaces.LogoutCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the channel SDK's entry point (a sign-in and billing SDK that can't be had here):
 * its login screen signs in the account the caller set (answered as JSON text), switchAccount
 * answers through the logout callback, pay answers unpaid, and it keeps what it is handed.
 */
public class WXinSDK {

    private static WXinSDK instance = new WXinSDK();

    /** The account (key to value) the login screen signs in; null cancels the login. */
    public Map<String, String> account;
    private int initFailCode;
    private String initFailMsg;

    // What the SDK was handed.
    public Orientation orientation;
    public Activity activity;
    public CallBackListener accountCallback;
    public LogoutCallback logoutCallback;
    public LWCallBackListener realNameCallback;
    public final List<String> userInfos = new ArrayList<>();
    public final List<PayParams> payments = new ArrayList<>();
    public final List<GameRoleParams> roleReports = new ArrayList<>();
    /** The screen, session and lifecycle calls, by name, in order. */
    public final List<String> calls = new ArrayList<>();

    public static WXinSDK getInstance() {
        return instance;
    }

    /** Starts over with a new SDK, as a new app start would. */
    public static void reset() {
        instance = new WXinSDK();
    }

    /** Makes init answer onFailure(code, msg) from now on. */
    public void failInit(int code, String msg) {
        initFailCode = code;
        initFailMsg = msg;
    }

    private void call(Activity activity, String name) {
        this.activity = activity;
        calls.add(name);
    }

    public void init(Activity activity, CallBackListener listener) {
        init(activity, null, listener);
    }

    public void init(Activity activity, Orientation orientation, CallBackListener listener) {
        call(activity, "init");
        this.orientation = orientation;
        // Success or failure depends only on whether a message was set; the code alone, even
        // nonzero, does not make init fail.
        if (initFailMsg != null) {
            listener.onFailure(initFailCode, initFailMsg);
        } else {
            listener.onSuccess(null);
        }
    }

    public void setAccountCallBackLister(Activity activity, CallBackListener listener) {
        accountCallback = listener;
    }

    public void setLogoutCallback(LogoutCallback callback) {
        logoutCallback = callback;
    }

    public void setRealNameCallbackListener(Activity activity, LWCallBackListener listener) {
        realNameCallback = listener;
    }

    public void login(Activity activity, String extra) {
        call(activity, "login");
        if (account == null) {
            accountCallback.onFailure(-1, "login cancelled");
        } else {
            accountCallback.onSuccess(new JSONObject(account).toString());
        }
    }

    public void showFloatView(Activity activity) {
        call(activity, "showFloatView");
    }

    public void initUserInfo(Activity activity, String exts) {
        this.activity = activity;
        userInfos.add(exts);
    }

    public void switchAccount(Activity activity) {
        call(activity, "switchAccount");
        logoutCallback.logout();
    }

    public void onBackGameEntranceBefore() {
        calls.add("onBackGameEntranceBefore");
    }

    public void pay(Activity activity, PayParams params, LWCallBackListener listener) {
        this.activity = activity;
        payments.add(params);
        listener.onFailure(-1, "unpaid");
    }

    public void submitRoleInfo(Activity activity, GameRoleParams params) {
        this.activity = activity;
        roleReports.add(params);
    }

    public void exit(Activity activity) {
        call(activity, "exit");
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        call(activity, "onCreate");
    }

    public void onDestroy(Activity activity) {
        call(activity, "onDestroy");
    }

    public void onRestart(Activity activity) {
        call(activity, "onRestart");
    }

    public void onStart(Activity activity) {
        call(activity, "onStart");
    }

    public void onResume(Activity activity) {
        call(activity, "onResume");
    }

    public void onPause(Activity activity) {
        call(activity, "onPause");
    }

    public void onStop(Activity activity) {
        call(activity, "onStop");
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        call(activity, "onWindowFocusChanged " + hasFocus);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        call(activity, "onNewIntent");
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        call(activity, "onConfigurationChanged");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        call(activity, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        call(activity, "onRequestPermissionsResult " + requestCode);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        call(activity, "onSaveInstanceState");
    }
}
