/*
 * Adapts a third-party game SDK reached through MCApiFactory.getMCApi() to the FX platform's
 * AbstractPlatformInterface, translating each platform call into an SDK call on the UI thread and
 * each SDK listener result back into the platform's callbacks. init registers the SDK login and
 * logout listeners and starts SDK initialization. Its completion sets isInit, which login requires
 * before it refreshes device info via getSDkInfo and starts the SDK login. A successful login
 * builds an FxAuthInfo from the SDK token, manifest meta-data and the cached device info, and
 * keeps extraParam so pay can attach it to every order. mActivity is shared state overwritten by
 * many entry points and used by the SDK listeners, which receive no activity of their own.
 */
package com.lanneza.third.fx.lianyun;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.torritor.fx.sdk.core.entity.FxAuthInfo;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.FxPayResult;
import com.torritor.fx.sdk.core.entity.FxResult;
import com.torritor.fx.sdk.core.entity.FxSdkInfo;
import com.torritor.fx.sdk.core.entity.FxUserBean;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.FxSplashListener;
import com.torritor.fx.sdk.core.listener.InitCallback;
import com.torritor.fx.sdk.core.listener.LoginCallback;
import com.torritor.fx.sdk.core.listener.PayResultListener;
import com.torritor.fx.sdk.core.listener.SdkInfoCallback;
import com.torritor.fx.sdk.core.plugin.AbstractPlatformInterface;
import com.torritor.fx.sdk.core.utils.AppUtil;
import com.weldatra.open.AuthenticationResult;
import com.weldatra.open.IGPUserObsv;
import com.weldatra.open.LogoutCallback;
import com.weldatra.open.MCApiFactory;
import com.weldatra.open.OrderInfo;
import com.weldatra.open.RoleInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

public class ThirdGamePlugins extends AbstractPlatformInterface {

    private static final String TAG = "fx-third-联运";

    /**
     * Set only in the SDK init completion listener; login returns early while this is false.
     */
    private boolean isInit = false;
    private boolean isLogin = false;
    /**
     * Created lazily by getSDkInfo. login calls getSDkInfo before starting the SDK login, so it is
     * set by the time the login listener reads its IMEI and OAID.
     */
    private FxSdkInfo fxSdkInfo;
    /**
     * Most recent activity handed in by init, login, pay, initUserInfo, onCreate or
     * onActivityResult. The login, logout and exit listeners use whichever activity was stored
     * last.
     */
    private Activity mActivity;

    private String sdkOaid = "";

    /**
     * Kept in fields so the asynchronous SDK listeners can reach the platform callbacks after the
     * registering call has returned.
     */
    private PayResultListener mWxPayCallback;
    private InitCallback mInitCallback;
    private LoginCallback mAccountCallBackLister;
    /**
     * This is fully qualified because com.weldatra.open.LogoutCallback is imported under the same
     * simple name and is used for the SDK-side listener below.
     */
    private com.torritor.fx.sdk.core.listener.LogoutCallback mLogoutCallback;

    /**
     * Captured from each successful SDK login and copied into every OrderInfo built by pay; it
     * stays null until a login succeeds.
     */
    private String extraParam ;
    /**
     * Set from the userName passed to initUserInfo; the login listener declares its own local of
     * the same name.
     */
    private String accountId;
    /**
     * Joins the SDK account number and token into the auth string, so account "123" with token
     * "abc" gives "123__ny__abc".
     */
    private String linkChar = "__ny__" ;

    /**
     * Resolves the application's label resource through the package manager; any exception, such
     * as a label with no resource id, is printed and yields null.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void initApplication(Application application) {
        Log.w(TAG, "initApplication: ");

    }

    @Override
    public void showSplashView(Activity activity, FxSplashListener splashListener) {
        Log.w(TAG, "showSplashView: ");
    }

    @Override
    public void init(Activity mActivity, FxInitConfig config, InitCallback initCallback) {
        Log.w(TAG, "init: ");
        this.mInitCallback = initCallback;
        this.mActivity = mActivity;
        WXGameAppUtils.runInUiThread(() -> {
            MCApiFactory.getMCApi().setLoginCallback(loginCallback);
            MCApiFactory.getMCApi().initLogoutCallback(logoutCallback);
            MCApiFactory.getMCApi().initRealNameAuthenticationCallback((AuthenticationResult authenticationResult) -> {

            });
            // Any completion counts as initialized, because the result object is only logged. The
            // listener marks both FxUserBean and isInit, notifies the platform, and only then
            // calls agreeCollect.
            MCApiFactory.getMCApi().init(this.mActivity, true, initResultObsv -> {
                Log.d(TAG, "init: result =" + initResultObsv);
                FxUserBean.getInstance().setIsInit(true);
                isInit = true;
                mInitCallback.initFinish();
                MCApiFactory.getMCApi().agreeCollect();
            });
        });
    }

    /**
     * Maps SDK error code 1 to a platform login success and -1 to a failure. Any other code
     * matches neither case, so no platform callback fires.
     */
    private final IGPUserObsv loginCallback = result -> {
        Log.d(TAG,"loginCallback : result =" + result);
        switch (result.getmErrCode()) {
            case 1://登录成功
                String accountId = result.getAccountNo();
                String token = result.getToken();
                extraParam = result.getExtra_param();
                String authData = accountId + linkChar + token;
                // The joined account/token string is the auth data, and the account number fills
                // both remaining constructor arguments.
                FxAuthInfo info = new FxAuthInfo(authData,accountId,accountId);
                // Keys and ids come from the manifest meta-data of mActivity, each defaulting to
                // an empty string. WX_FX_GAME_ID fills both extInfo and gameId.
                info.setAppKey(AppUtil.getMetaData(mActivity,"YW_APPKEY",""));
                info.setExtInfo(AppUtil.getMetaData(mActivity,"WX_FX_GAME_ID",""));
                info.setChannel(AppUtil.getMetaData(mActivity,"WX_FX_CHANNEL_ID",""));
                info.setGameId(AppUtil.getMetaData(mActivity,"WX_FX_GAME_ID",""));
                info.setGameSecret(AppUtil.getMetaData(mActivity,"WX_FX_GAME_SECRET",""));

                // Null or empty IMEI and OAID values are normalized to an empty string before
                // being passed on.
                info.setImei(TextUtils.isEmpty(fxSdkInfo.getImei()) ?"" :fxSdkInfo.getImei());
                info.setOaid(TextUtils.isEmpty(fxSdkInfo.getOaid()) ?"" :fxSdkInfo.getOaid());
                if (mAccountCallBackLister != null) {
                    mAccountCallBackLister.loginResult(FxResult.SUCCESS,info,"登录成功",false);
                }
                break;
            case -1://登录失败
                Log.e(TAG, "sdk 登录回调：登录失败");
                if (mAccountCallBackLister != null) {
                    mAccountCallBackLister.loginResult(FxResult.FAILURE, null, "登录失败", false);
                }
                break;
        }
    };



    @Override
    public void setLoginCallback(LoginCallback listener) {
        Log.w(TAG, "setLoginCallback: ");
        this.mAccountCallBackLister = listener;
    }

    @Override
    public void login(Activity mContext) {
        Log.w(TAG, "login ");
        this.mActivity = mContext;
        if (!isInit) {
            Log.e(TAG, "login: 初始化还未成功");
            return;
        }

        getSDkInfo((status, message, errMsg) -> {

        });

        Log.w(TAG, "login: start");
        WXGameAppUtils.runInUiThread(()->{
            MCApiFactory.getMCApi().startlogin(mContext);
        });
    }

    @Override
    public void setLogoutCallback(com.torritor.fx.sdk.core.listener.LogoutCallback listener) {
        // The listener is stored here so the SDK logout listener can tell the platform when a
        // logout succeeds.
        super.setLogoutCallback(listener);
        Log.w(TAG, "setLogoutCallback: ");
        this.mLogoutCallback = listener;
    }

    @Override
    public void switchingAccount(Activity mContext) {
        super.switchingAccount(mContext);
        Log.w(TAG, "switchingAccount: ");
        WXGameAppUtils.runInUiThread(() -> {
            MCApiFactory.getMCApi().loginout(mActivity);
        });
    }

    @Override
    public void initUserInfo(Activity activity, String userId, String userName, String serverId) {
        Log.w(TAG, "initUserInfo: " + userName);
        this.mActivity = activity;
        this.isLogin = true;
        this.accountId = userName;
    }

    @Override
    public void pay(Activity mContext, PlatformPayParams base, PayResultListener listener) {
        Log.w(TAG, "pay: "+ AppUtil.toJson(base));
        if (mContext == null || base == null) {
            Log.d(TAG, "pay>>>>activity or payMap is null");
            return;
        }
        this.mActivity = mContext;
        this.mWxPayCallback = listener;
        WXGameAppUtils.runInUiThread(() -> {
            OrderInfo info = new OrderInfo();
            info.setProductName(AppUtil.getValue(base.getProduct(),""));//商品名称
            info.setProductDesc(AppUtil.getValue(base.getBody(),""));//商品信息

            // A missing total becomes 0, and intValue drops any fraction, so 12.5 would become 12.
            info.setAmount(AppUtil.getValue(base.getTotalFee(),0).intValue());//价格
            info.setServerName(AppUtil.getValue(base.getServerName(),""));//服务器名称
            // The server id defaults to "0", unlike the other string fields, which default to an
            // empty string.
            info.setGameServerId(AppUtil.getValue(base.getServerId(),"0"));//服务器ID
            info.setRoleName(AppUtil.getValue(base.getAppRoleName(),""));//角色名称
            info.setRoleId(AppUtil.getValue(base.getAppRoleId(),""));//角色ID
            info.setRoleLevel(AppUtil.getValue(base.getAppRoleLevel(),""));//角色等级
            info.setGoodsReserve("其它信息");//预留字段

            info.setExtra_param(extraParam);//联运参数
            info.setExtendInfo(AppUtil.getValue(base.getTp(),""));//CP扩展信息

            // The SDK reports "0" for success; any other string, including null, is reported as a
            // failure. The result goes to the listener from the most recent pay call.
            MCApiFactory.getMCApi().pay(mContext, info, s -> {
                if ("0".equals(s)) {
                    mWxPayCallback.finish(FxPayResult.SUCCESS, "支付成功");
                    Log.i(TAG, "sdk 支付回调：支付成功");
                } else {
                    mWxPayCallback.finish(FxPayResult.FAILURE, "支付失败");
                    Log.e(TAG, "sdk 支付回调：支付失败");
                }
            });
        });
    }

    @Override
    public void reportGameBehaviorEvent(Map<String, Object> map) {

    }

    @Override
    public void reportedData(Report report, RoleMessage roleMessage) {
        Log.v(TAG, "reportedData: " + report + ": " + AppUtil.toJson(roleMessage));
        WXGameAppUtils.runInUiThread(() -> {
            if (report == Report.ENTER_GAME) {
                RoleInfo info = new RoleInfo();
                info.setServerId(AppUtil.getValue(roleMessage.getServerId(),"0"));
                info.setServerName(AppUtil.getValue(roleMessage.getServerName(),"0"));
                info.setRoleName(AppUtil.getValue(roleMessage.getRoleName(),"0"));
                info.setRoleId(AppUtil.getValue(roleMessage.getRoleId(),"0"));
                info.setRoleLevel(AppUtil.getValue(roleMessage.getLevel(),"0"));
                info.setRoleCombat(AppUtil.getValue(roleMessage.getBattlePower(),"0"));
                info.setPlayerReserve("0");
                MCApiFactory.getMCApi().uploadRole(info, uploadReportObsv -> Log.d(TAG, "onUploadComplete: result = " + uploadReportObsv));
            }
        });
    }

    @Override
    public void exitApp(Activity activity) {
        Log.w(TAG, "exitApp: ");
        WXGameAppUtils.runInUiThread(() -> {
            MCApiFactory.getMCApi().exitDialog(activity, exitResultObsv -> {
                switch (exitResultObsv.mResultCode) {
                    case 0://调用退出弹窗失败
                        Log.e(TAG, "退出回调:调用退出弹窗失败");
                        break;
                    case 1://点击了确定退出
                        Log.i(TAG, "退出回调:点击了退出程序确认弹窗中确定按钮");
                        MCApiFactory.getMCApi().stopFloating(mActivity);
                        if (mActivity != null && !mActivity.isFinishing()) {
                            mActivity.finish();
                        }
                        System.exit(0);
                        break;
                }
            });
        });
    }


    @Override
    public void logout(boolean toLoginViewByActivity) {
        Log.w(TAG, "logout: ");
        WXGameAppUtils.runInUiThread(() -> {
            MCApiFactory.getMCApi().loginout(mActivity);
        });
    }


    private final LogoutCallback logoutCallback = new LogoutCallback() {
        @Override
        public void logoutResult(String result) {
            // Only "1" counts as a successful logout. The platform is notified, the floating view
            // is stopped, and the SDK login is relaunched on mActivity; any other result is only
            // logged.
            if ("1".equals(result)) {
                Log.i(TAG, "sdk 注销回调：注销成功");
                if (mLogoutCallback != null) {
                    mLogoutCallback.logout();
                }
                MCApiFactory.getMCApi().stopFloating(mActivity);
                MCApiFactory.getMCApi().startlogin(mActivity);
            } else {
                Log.e(TAG, "sdk 注销回调：注销失败");
            }
        }
    };

    /**
     * Converts a fen string to yuan by dividing by 100 to two decimals with HALF_UP rounding.
     * "1999" gives 19.99, and "0.5" gives 0.005, which rounds to 0.01. A null or unparsable string
     * returns 0.
     */
    private double fenToYuan(String fen) {
        try {
            BigDecimal fenBigDecimal = new BigDecimal(fen);
            BigDecimal yuanBigDecimal = fenBigDecimal.divide(new BigDecimal("100"),2, RoundingMode.HALF_UP);
            return yuanBigDecimal.doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }

    //=======================================生命周期方法===================================
    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        Log.w(TAG, "onCreate: ");
        this.mActivity = activity;
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        Log.w(TAG, "onStart: ");

    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Log.w(TAG, "onResume: ");
        // onResume, onPause, onStop and onDestroy are forwarded to the SDK on the UI thread; the
        // other lifecycle hooks only log and defer to the superclass.
        WXGameAppUtils.runInUiThread(() -> MCApiFactory.getMCApi().onResume(activity));
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Log.w(TAG, "onPause: ");
        WXGameAppUtils.runInUiThread(() -> MCApiFactory.getMCApi().onPause(activity));
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        WXGameAppUtils.runInUiThread(() -> MCApiFactory.getMCApi().onStop(activity));
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        Log.w(TAG, "onRestart: ");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.w(TAG, "onNewIntent: ");
        super.onNewIntent(activity, intent);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {
        Log.w(TAG, "onConfigurationChanged: ");
        super.onConfigurationChanged(activity, configuration);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        super.onWindowFocusChanged(activity, hasFocus);
        Log.w(TAG, "onWindowFocusChanged: ");
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        Log.w(TAG, "onDestroy: ");
        WXGameAppUtils.runInUiThread(()-> MCApiFactory.getMCApi().onDestroy());
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.w(TAG, "onRequestPermissionsResult: ");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        Log.w(TAG, "onActivityResult: ");
        // The activity is refreshed before the SDK sees the result, so listeners triggered by it
        // use this activity.
        this.mActivity = activity;
        WXGameAppUtils.runInUiThread(()->  MCApiFactory.getMCApi().onActivityResult(requestCode, resultCode, data));
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        super.onSaveInstanceState(activity, outState);
        Log.w(TAG, "onSaveInstanceState: ");
    }

    @Override
    public void getSDkInfo(SdkInfoCallback callback) {
        super.getSDkInfo(callback);
        Log.w(TAG, "getSDkInfo: ");
        if (fxSdkInfo == null) {
            fxSdkInfo = new FxSdkInfo();
        }
        // The IMEI is read only below Android 10 and only when READ_PHONE_STATE is granted, since
        // getDeviceId is not available to ordinary apps from Android 10 on. In every other case
        // the IMEI is set to an empty string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = tm.getDeviceId();
                Log.w(TAG, "getSDkInfo Imei: " + imei);
                fxSdkInfo.setImei(imei);
            } else {
                fxSdkInfo.setImei("");
            }
        }else {
            fxSdkInfo.setImei("");
        }

        if (callback != null) {
            callback.loadMsg(true, fxSdkInfo, "");
        }
    }


    @Override
    public void onBackPressed(Activity activity) {
        super.onBackPressed(activity);
        Log.w(TAG, "onBackPressed: ");
    }
}
