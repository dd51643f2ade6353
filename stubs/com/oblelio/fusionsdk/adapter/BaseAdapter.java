package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiLoginAccountCallback;

import org.json.JSONObject;

import standin.FusionLoginServer;

/**
 * Stand-in for the fusion SDK's adapter base class (the host that loads a channel adapter, a fusion
 * SDK that can't be had here): the host calls the adapter's methods, and the adapter answers through
 * the after* methods, which keep what reaches the host so a run can show it. afterLoginSDK asks the
 * in-process login server.
 */
public abstract class BaseAdapter {

    private String initResult;
    private LoginUserInfo loginUserInfo;
    private int logoutCount;

    /** Loads the adapter's settings (the manifest's meta-data) for getSdkParam and getSdkName. */
    public void onCreate(Activity activity) {
        FusionConfigHelper.getInstance().init(activity);
    }

    public abstract void initSDK(Activity activity);

    public abstract void login(Activity activity, String platformName);

    public abstract void logout(Activity activity);

    public abstract void pay(Activity activity, FsOrderInfo payInfo, GameRoleInfo roleInfo, JSONObject jsPayArgs);

    public abstract void exit(Activity activity);

    public abstract void submitGameRoleInfo(Activity activity, GameRoleInfo roleInfo);

    public abstract void showFloatView(Activity activity, boolean isShowFloat);

    public abstract boolean isCheckPrivacy();

    public abstract boolean isShowExitDialog();

    public void onDestroy(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    protected void afterInitSDK() {
        initResult = "inited";
    }

    protected void afterInitSDKFailed(int code, String msg) {
        initResult = "init failed: " + code + " " + msg;
    }

    /** Signs the channel account in at the fusion login server and answers its user info. */
    protected void afterLoginSDK(Activity activity, ApiLoginAccount account, String sdkName, ApiLoginAccountCallback callback) {
        loginUserInfo = FusionLoginServer.login(account, sdkName);
        callback.onLoginAccountCallback(loginUserInfo);
    }

    protected void afterLogoutSDK() {
        logoutCount++;
    }

    /** The adapter's setting of that name, or null when it has none. */
    protected String getSdkParam(String key) {
        return FusionConfigHelper.getInstance().getSdkParam(key);
    }

    /** "inited", "init failed: code msg", or null before the adapter answered. */
    public String getInitResult() {
        return initResult;
    }

    /** The last user info the login server answered, or null. */
    public LoginUserInfo getLoginUserInfo() {
        return loginUserInfo;
    }

    public int getLogoutCount() {
        return logoutCount;
    }
}
