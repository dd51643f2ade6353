/*
 * Bridges the fusion SDK's adapter contract to WXinSDK by turning each base-adapter call into the
 * matching WXinSDK call and turning WXinSDK callbacks back into base-adapter notifications. Login
 * runs through a chain: login() starts the platform login, the account callback registered in
 * initSDK parses the result, afterLoginSDK exchanges it with the fusion layer, and that layer's
 * reply shows the float view and feeds user info back to WXinSDK. Payment and role reports build
 * WXinSDK parameter objects from the fusion entities, and lifecycle methods are forwarded
 * one-to-one. The Activity stored in onCreate is shared by most calls, so onCreate must run before
 * initSDK, login and the forwarding methods.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiLoginAccountCallback;
import com.oblelio.fusionsdk.util.JyLog;
import com.lingwan.baselibrary.interfaces.LWCallBackListener;
import com.lingwan.lssuedsdk.bean.info.Orientation;
import com.lingwan.lssuedsdk.bean.params.GameRoleParams;
import com.lingwan.lssuedsdk.bean.params.PayParams;
import com.wx.fx.core.WXinSDK;
import com.wx.fx.core.interfaces.CallBackListener;
import com.wx.fx.core.interfaces.LogoutCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKwanxinAdapter extends BaseAdapter{
    private String TAG ="WXFX_DEMO";
    private String getTTOaid;
    private String accessToken;
    /**
     * Set only in onCreate; used by login, logout, the account and logout callbacks and the
     * forwarding methods that receive no Activity of their own.
     */
    private Activity mActivity;
    /**
     * Filled from the fusion login reply's account once the platform login has been accepted.
     */
    private String uid;
    private String userName;
    private CallBackListener accountCallback;
    private LWCallBackListener realNameCallback;
    /**
     * On a platform logout, WXinSDK is told first through onBackGameEntranceBefore, and only then
     * is the fusion layer notified with afterLogoutSDK.
     */
    private LogoutCallback logoutCallback = new LogoutCallback() {
        @Override
        public void logout() {
            WXinSDK.getInstance().onBackGameEntranceBefore();
            afterLogoutSDK();
        }
    };

    @Override
    public void onCreate(final Activity activity) {
        super.onCreate(activity);
        mActivity=activity;
        WXinSDK.getInstance().onCreate(activity,null);
    }

    @Override
    public void initSDK(final Activity activity) {
        // Only a configuration that reports portrait uses the overload with Orientation.PORTRAIT;
        // landscape or an undefined orientation takes the overload without an orientation
        // argument. Both paths report to afterInitSDK or afterInitSDKFailed in the same way.
        boolean isPortrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if(isPortrait){
            WXinSDK.getInstance().init(activity, Orientation.PORTRAIT,new CallBackListener() {
                @Override
                public void onSuccess(Object result) {
                    afterInitSDK();
                }

                @Override
                public void onFailure(int code, String msg) {
                    afterInitSDKFailed(code, msg);
                }
            });
        }else {
            WXinSDK.getInstance().init(activity, new CallBackListener() {
                @Override
                public void onSuccess(Object result) {
                    afterInitSDK();
                }

                @Override
                public void onFailure(int code, String msg) {
                    afterInitSDKFailed(code, msg);
                }
            });
        }



        //设置账号回调
        accountCallback = new CallBackListener() {
            // The result's toString() must be a JSON object. If parsing throws, the exception is
            // only printed and afterLoginSDK is never called, so the login goes no further.
            @Override
            public void onSuccess(Object result) {
                Log.d(TAG, "login succ");
                try {
                    JSONObject jsonResult=new JSONObject(result.toString());
                    String isBindIdCard=jsonResult.optString("is_bind_ID_card");
                    // The real-name listener is set only when the flag is exactly "0". A missing
                    // key gives "" from optString, so no listener is set in that case.
                    if ("0".equals(isBindIdCard)){
                        realNameCallback =new LWCallBackListener() {
                            @Override
                            public void onSuccess(Object result) {
                                Log.i("实名信息",result.toString());
                            }

                            @Override
                            public void onFailure(int code, String msg) {

                            }
                        };
                        WXinSDK.getInstance().setRealNameCallbackListener(mActivity,realNameCallback);
                    }
                    //拿到apiLogin 中需要的参数 添加到hashmap中
                    String userId=jsonResult.optString("user_id");
                    String userName=jsonResult.optString("user_name");
                    String authorizeCode=jsonResult.optString("authorize_code");
                    // The configured game_id SDK parameter is used only when the login JSON has no
                    // xx_game_id key. This value is also written into the user info exts later.
                    String xx_game_id=jsonResult.optString("xx_game_id",getSdkParam("game_id"));
                    String channel=jsonResult.optString("channel");
                    String ext_info=jsonResult.optString("ext_info");
                    String xx_game_secret=jsonResult.optString("xx_game_secret");
                    // The user id is stored under both "uid" and "user_id". Every other field
                    // defaults to "" when absent from the login JSON, so the map never holds null
                    // values.
                    HashMap<String,String> map = new HashMap<String, String>();
                    map.put("uid", userId);
                    map.put("user_id", userId);
                    map.put("user_name", userName);
                    map.put("authorize_code", authorizeCode);
                    map.put("xx_game_id", xx_game_id);
                    map.put("channel", channel);
                    map.put("ext_info", ext_info);
                    map.put("xx_game_secret", xx_game_secret);
                    String fsSdkName = FusionConfigHelper.getInstance().getSdkName();
                    // The fusion layer receives an ApiLoginAccount keyed by the platform user id
                    // and replies through this callback with its own LoginUserInfo.
                    afterLoginSDK(mActivity, new ApiLoginAccount(userId, map), fsSdkName, new ApiLoginAccountCallback() {
                        @Override
                        public void onLoginAccountCallback(LoginUserInfo loginUserInfo) {
                            Log.d(TAG, "onLoginAccountCallback: " + loginUserInfo.toString());
                            // The float view is shown before the exts are parsed, so it still
                            // appears if the parsing below fails.
                            WXinSDK.getInstance().showFloatView(mActivity);
                            try {
                                // The fusion reply's fs_login_exts must be a JSON string. The game
                                // id is added to it before it goes to initUserInfo; for example,
                                // {"k":1} becomes {"k":1,"game_id":"<xx_game_id>"}. If it is not
                                // valid JSON, uid is not set and initUserInfo is skipped.
                                JSONObject json = new JSONObject((String) loginUserInfo.fsReturnVals.get("fs_login_exts"));
                                uid = loginUserInfo.getLoginAccount();
                                json.put("game_id", xx_game_id);
                                String exts = json.toString();

                                JyLog.i("---SDKwanxinAdapter---initUserInfo---exts xx_game_id : " + xx_game_id);
                                JyLog.i("---SDKwanxinAdapter---initUserInfo---exts xx_game_id2 : " + getSdkParam("game_id"));
                                JyLog.i("---SDKwanxinAdapter---initUserInfo---exts: " + exts);
                                WXinSDK.getInstance().initUserInfo(mActivity, exts);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed platform login is only logged; the fusion layer is not told.
                Log.d(TAG, "login succ: " + code + msg);
            }
        };

        // Both listeners are registered in initSDK, so login results reach accountCallback only if
        // initSDK has run first.
        WXinSDK.getInstance().setAccountCallBackLister(mActivity,accountCallback);
        //自定义退出接口
        WXinSDK.getInstance().setLogoutCallback(logoutCallback);
    }

    @Override
    public void login(final Activity activity, String platformName) {
        // The stored Activity is used instead of the parameter; the outcome arrives later through
        // accountCallback.
        WXinSDK.getInstance().login(mActivity,null);
    }

    @Override
    public void logout(Activity activity) {
        // Logging out is carried out as a platform account switch; the follow-up notification
        // comes through logoutCallback.
        WXinSDK.getInstance().switchAccount(mActivity);
    }

    @Override
    public void pay(Activity activity, FsOrderInfo payInfo, GameRoleInfo roleInfo, JSONObject jsPayArgs) {
        // The fusion bill number fills both the game order and the extension field. The long
        // amount is narrowed to int, and the product count is always "1".
        PayParams payParams = new PayParams();
        payParams.setGorder(payInfo.getFsBillNo());
        payParams.setServerID(roleInfo.getServerID()+"");
        payParams.setServerName(roleInfo.getServerName());
        payParams.setRoleID(roleInfo.getRoleID());
        payParams.setAccessToken(accessToken);
        payParams.setRoleLevel(roleInfo.getRoleLevel() + "");
        payParams.setRoleVipLevel(roleInfo.getVipLevel()+"");
        payParams.setRoleName(roleInfo.getRoleName());
        payParams.setMoney((int)payInfo.getPayMoneyLong());
        payParams.setRate(payInfo.getExchangeGoldRate());
        payParams.setProductDesc(payInfo.getGoodsDesc());
        payParams.setProductId(payInfo.getGoodsId());
        payParams.setProductName(payInfo.getGoodsName());    //商品名称
        payParams.setProductNumber("1");
        payParams.setExtension(payInfo.getFsBillNo());
        payParams.setNotifyUrl(payInfo.getFsNotifyUrl());


        WXinSDK.getInstance().pay(activity, payParams, new LWCallBackListener() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });

    }

    @Override
    public void exit(final Activity activity) {
        WXinSDK.getInstance().exit(activity);
    }



    /**
     * 获取实体
     */
    private GameRoleParams getRoleInfo(int type, GameRoleInfo roleInfo) {
        // Builds one report for the given WXinSDK report type. Create and level-up times are
        // multiplied by 1000L, so the product is a long; for example, 1700000000 becomes
        // 1700000000000. The server creation time is always sent empty and total recharge is
        // always 0.
        GameRoleParams params = new GameRoleParams();
        params.setReportType(type);
        params.setRoleId(roleInfo.getRoleID());
        params.setRoleName(roleInfo.getRoleName());
        params.setRoleLevel(roleInfo.getRoleLevel() + "");
        params.setRoleUnionName(roleInfo.getFamilyName());
        params.setServerId(roleInfo.getServerID() + "");
        params.setServerName(roleInfo.getServerName());

        params.setServerCreatedTime("");
        params.setRoleCreateTime(roleInfo.getCreateRoleTime()* 1000L);
        params.setRoleVipLevel(roleInfo.getVipLevel()+ "");

        params.setRoleUpLevelTime(roleInfo.getLevelupTime()* 1000L);
        // A null or empty coin count is sent as a balance of 0.
        params.setRoleBalance(TextUtils.isEmpty(roleInfo.getCoinNum()) ? 0 : Float.parseFloat(roleInfo.getCoinNum()));
        params.setTotal_recharge(0);
        return params;
    }
    /**
     * 提交游戏角色信息
     */
    @Override
    public void submitGameRoleInfo(Activity activity, GameRoleInfo roleInfo) {
        // 将数据类型映射为 WXinSDK 的上报类型
        switch (roleInfo.getDataType()) {
            // Data type 1 sends report types 2 then 3, type 2 sends 5, and type 3 sends 1 then 4;
            // any other data type sends nothing. Each report is a fresh GameRoleParams from
            // getRoleInfo.
            case 1:
                WXinSDK.getInstance().submitRoleInfo(mActivity, getRoleInfo(2,roleInfo));
                WXinSDK.getInstance().submitRoleInfo(mActivity, getRoleInfo(3, roleInfo));
                break;
            case 2:
                WXinSDK.getInstance().submitRoleInfo(mActivity, getRoleInfo(5, roleInfo));
                break;
            case 3:
                WXinSDK.getInstance().submitRoleInfo(mActivity, getRoleInfo(1, roleInfo));
                WXinSDK.getInstance().submitRoleInfo(mActivity, getRoleInfo(4, roleInfo));
                break;
        }
    }


    @Override
    public void onDestroy(Activity activity) {
        // WXinSDK is torn down before the base adapter, the reverse of the other lifecycle
        // methods, which call super first.
        WXinSDK.getInstance().onDestroy(activity);
        super.onDestroy(activity);
    }

    /**
     * Intentionally does nothing; the float view is shown by the login callback once the fusion
     * login succeeds.
     */
    @Override
    public void showFloatView(Activity activity, boolean isShowFloat) {
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        WXinSDK.getInstance().onRestart(activity);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        WXinSDK.getInstance().onStart(activity);
    }

    @Override
    public void onResume(final Activity activity) {
        super.onResume(activity);
        WXinSDK.getInstance().onResume(activity);
    }

    @Override
    public void onPause(final Activity activity) {
        super.onPause(activity);
        WXinSDK.getInstance().onPause(activity);

    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        WXinSDK.getInstance().onStop(activity);
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This and the following forwarding methods get no Activity argument, or ignore the one
        // given, and pass the Activity stored in onCreate to WXinSDK.
        WXinSDK.getInstance().onWindowFocusChanged(mActivity,hasFocus);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WXinSDK.getInstance().onNewIntent(mActivity,intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WXinSDK.getInstance().onConfigurationChanged(mActivity,newConfig);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        WXinSDK.getInstance().onActivityResult(mActivity,requestCode,resultCode,data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WXinSDK.getInstance().onRequestPermissionsResult(mActivity,requestCode,permissions,grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        WXinSDK.getInstance().onSaveInstanceState(mActivity,outState);
    }


    @Override
    public boolean isCheckPrivacy() {
        // Fixed answer to the base adapter: this adapter reports no privacy check.
        return  false;
    }

    @Override
    public boolean isShowExitDialog() {
        // Fixed answer to the base adapter: this adapter always asks for the exit dialog.
        return true;
    }
}
