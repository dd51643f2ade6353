package com.torritor.fx.sdk.core.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.FxSplashListener;
import com.torritor.fx.sdk.core.listener.InitCallback;
import com.torritor.fx.sdk.core.listener.LoginCallback;
import com.torritor.fx.sdk.core.listener.LogoutCallback;
import com.torritor.fx.sdk.core.listener.PayResultListener;
import com.torritor.fx.sdk.core.listener.SdkInfoCallback;

import java.util.Map;

/**
 * Stand-in for the aggregation SDK's plug-in base class (a host SDK that can't be had here): the
 * calls a channel plug-in must answer, and the host's own part of those a plug-in hands on to
 * through super, which here has nothing to do.
 */
public abstract class AbstractPlatformInterface {

    public abstract void initApplication(Application application);

    public abstract void showSplashView(Activity activity, FxSplashListener splashListener);

    public abstract void init(Activity activity, FxInitConfig config, InitCallback initCallback);

    public abstract void setLoginCallback(LoginCallback listener);

    public abstract void login(Activity activity);

    public abstract void initUserInfo(Activity activity, String userId, String userName, String serverId);

    public abstract void pay(Activity activity, PlatformPayParams params, PayResultListener listener);

    public abstract void reportGameBehaviorEvent(Map<String, Object> map);

    public abstract void reportedData(Report report, RoleMessage roleMessage);

    public abstract void exitApp(Activity activity);

    public abstract void logout(boolean toLoginViewByActivity);

    public abstract void onCreate(Activity activity, Bundle bundle);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public void setLogoutCallback(LogoutCallback listener) {
    }

    public void switchingAccount(Activity activity) {
    }

    public void getSDkInfo(SdkInfoCallback callback) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onConfigurationChanged(Activity activity, Configuration configuration) {
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onBackPressed(Activity activity) {
    }
}
