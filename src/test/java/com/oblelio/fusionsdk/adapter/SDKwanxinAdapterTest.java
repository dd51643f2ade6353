/*
 * Robolectric tests of SDKwanxinAdapter over WXinSDK, whose instance records calls, callbacks,
 * orientation, payments, role reports and user info, and whose answers the tests script. setUp
 * resets it, clears FusionLoginServer.nextExts and runs onCreate, so every recorded call list
 * starts with onCreate, and init, when a test calls it, comes next. Login goes through
 * FusionLoginServer, whose exts feed the user info sent back to the channel. The static role and
 * order helpers are public because the example host uses the same data.
 */
package com.oblelio.fusionsdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lingwan.lssuedsdk.bean.info.Orientation;
import com.lingwan.lssuedsdk.bean.params.GameRoleParams;
import com.lingwan.lssuedsdk.bean.params.PayParams;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.wx.fx.core.WXinSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.FusionLoginServer;

@RunWith(RobolectricTestRunner.class)
public class SDKwanxinAdapterTest {
    private Activity activity;
    private WXinSDK sdk;
    private SDKwanxinAdapter adapter;

    @Before
    public void setUp() {
        WXinSDK.reset();
        // With null, the login server returns its normal exts, and a test sets it to force a bad
        // reply.
        FusionLoginServer.nextExts = null;
        sdk = WXinSDK.getInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new SDKwanxinAdapter();
        // onCreate stores the activity that later lifecycle and report calls hand to the SDK.
        adapter.onCreate(activity);
    }

    /** A role of that data type; the example plays the host with it too. */
    public static GameRoleInfo role(int dataType) {
        GameRoleInfo role = new GameRoleInfo();
        role.dataType = dataType;
        role.serverID = 3;
        role.serverName = "S3";
        role.roleID = "r42";
        role.roleName = "Knight";
        role.roleLevel = 12;
        role.vipLevel = 2;
        role.familyName = "Guild";
        // These times are in seconds, and the reports carry them in milliseconds, for example
        // 1700000000 becomes 1700000000000.
        role.createRoleTime = 1700000000L;
        role.levelupTime = 1700003600L;
        // The coin text is parsed into a float balance, and empty text gives 0.
        role.coinNum = "88.5";
        return role;
    }

    /** An order of 600; the example pays it too. */
    public static FsOrderInfo order() {
        FsOrderInfo order = new FsOrderInfo();
        order.fsBillNo = "B1";
        order.payMoneyLong = 600;
        order.exchangeGoldRate = 10;
        order.goodsId = "gem60";
        order.goodsName = "60 gems";
        order.goodsDesc = "a bag";
        order.fsNotifyUrl = "http://127.0.0.1/notify";
        return order;
    }

    /**
     * Clears earlier reports, submits one role of the given type and returns the report types in
     * the order they were sent.
     */
    private int[] reportTypes(int dataType) {
        sdk.roleReports.clear();
        adapter.submitGameRoleInfo(activity, role(dataType));
        int[] types = new int[sdk.roleReports.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = sdk.roleReports.get(i).reportType;
        }
        return types;
    }

    @Test
    @Config(qualifiers = "port")
    public void initSdkInPortraitReportsInitAndRegistersCallbacks() {
        adapter.initSDK(activity);
        assertEquals("inited", adapter.getInitResult());
        // In portrait the orientation is set, while in landscape it is left null.
        assertEquals(Orientation.PORTRAIT, sdk.orientation);
        assertNotNull(sdk.accountCallback);
        assertNotNull(sdk.logoutCallback);
    }

    @Test
    @Config(qualifiers = "land")
    public void initSdkInLandscapeGoesWithoutOrientationAndReportsFailure() {
        // Makes the next init report failure, which the adapter turns into "init failed: code
        // message".
        sdk.failInit(7, "no network");
        adapter.initSDK(activity);
        // Only onCreate and init are called, so a failed init makes no further SDK call, though
        // the callbacks are still registered.
        assertEquals(List.of("onCreate", "init"), sdk.calls);
        assertNull(sdk.orientation);
        assertEquals("init failed: 7 no network", adapter.getInitResult());
        assertNotNull(sdk.accountCallback);
    }

    @Test
    public void loginSignsInAtFusionServerAndInitsUserInfo() throws Exception {
        adapter.initSDK(activity);
        sdk.account = Map.of("user_id", "u1", "user_name", "Ann", "authorize_code", "ac", "xx_game_id", "7002",
                "channel", "ch", "ext_info", "e", "xx_game_secret", "s");
        // The name passed to login is returned as fs_sdk_name.
        adapter.login(activity, "wxfx");

        LoginUserInfo info = adapter.getLoginUserInfo();
        assertEquals("u1", info.getLoginAccount());
        assertEquals("wxfx", info.fsReturnVals.get("fs_sdk_name"));
        JSONObject sent = new JSONObject((String) info.fsReturnVals.get("fs_login_exts"));
        // Every account entry is forwarded into fs_login_exts, and uid repeats user_id.
        for (Map.Entry<String, String> e : sdk.account.entrySet()) {
            assertEquals(e.getValue(), sent.getString(e.getKey()));
        }
        assertEquals("u1", sent.getString("uid"));
        assertTrue(sdk.calls.contains("showFloatView"));
        // The user info sent back to the SDK takes game_id from xx_game_id and keeps user_name.
        JSONObject exts = new JSONObject(sdk.userInfos.get(0));
        assertEquals("7002", exts.getString("game_id"));
        assertEquals("Ann", exts.getString("user_name"));
        // Without is_bind_ID_card, no real-name callback is registered.
        assertNull(sdk.realNameCallback);
    }

    @Test
    public void loginFallsBackToGameIdRegistersRealNameAndSkipsUnparsableExts() throws Exception {
        adapter.initSDK(activity);
        // Without xx_game_id, both game id keys fall back to 6001, and is_bind_ID_card "0"
        // registers the real-name callback.
        sdk.account = Map.of("user_id", "u2", "is_bind_ID_card", "0");
        adapter.login(activity, "wxfx");
        JSONObject exts = new JSONObject(sdk.userInfos.get(0));
        assertEquals("6001", exts.getString("xx_game_id"));
        assertEquals("6001", exts.getString("game_id"));
        assertNotNull(sdk.realNameCallback);

        // Exts that are not JSON still complete the login and show the float view, but no new user
        // info is sent.
        FusionLoginServer.nextExts = "not json";
        adapter.login(activity, "wxfx");
        assertEquals("u2", adapter.getLoginUserInfo().getLoginAccount());
        assertEquals(1, sdk.userInfos.size());
        assertEquals(2, sdk.calls.stream().filter("showFloatView"::equals).count());
    }

    @Test
    public void payMapsOrderAndRoleToPayParams() {
        // The bill number fills both gorder and extension, the product number is "1", and the
        // role's numbers are sent as text.
        adapter.pay(activity, order(), role(0), new JSONObject());

        PayParams p = sdk.payments.get(0);
        assertEquals(Arrays.asList("B1", "B1", "1", "http://127.0.0.1/notify", "gem60", "60 gems", "a bag"),
                Arrays.asList(p.gorder, p.extension, p.productNumber, p.notifyUrl, p.productId, p.productName, p.productDesc));
        assertEquals(600, p.money);
        assertEquals(10, p.rate);
        assertEquals(Arrays.asList("3", "S3", "r42", "Knight", "12", "2"),
                Arrays.asList(p.serverID, p.serverName, p.roleID, p.roleName, p.roleLevel, p.roleVipLevel));
    }

    @Test
    public void submitGameRoleInfoSendsRoleReports() {
        // Data type 1 sends two reports, the second of type 3.
        adapter.submitGameRoleInfo(activity, role(1));
        assertEquals(2, sdk.roleReports.size());
        GameRoleParams r = sdk.roleReports.get(1);
        assertEquals(3, r.reportType);
        assertEquals(Arrays.asList("r42", "Knight", "12", "2", "Guild", "3", "S3", ""),
                Arrays.asList(r.roleId, r.roleName, r.roleLevel, r.roleVipLevel, r.roleUnionName, r.serverId, r.serverName, r.serverCreatedTime));
        assertEquals(1700000000000L, r.roleCreateTime);
        assertEquals(1700003600000L, r.roleUpLevelTime);
        assertEquals(88.5f, r.roleBalance, 0f);
        // Reports go out with the activity stored in onCreate.
        assertSame(activity, sdk.activity);

        GameRoleInfo noCoins = role(2);
        noCoins.coinNum = "";
        adapter.submitGameRoleInfo(activity, noCoins);
        assertEquals(0f, sdk.roleReports.get(2).roleBalance, 0f);
    }

    @Test
    public void dataTypesMapToReportTypes() {
        // Types 1, 2 and 3 map to report types [2, 3], [5] and [1, 4], and type 4 sends nothing.
        assertEquals("[2, 3]", Arrays.toString(reportTypes(1)));
        assertEquals("[5]", Arrays.toString(reportTypes(2)));
        assertEquals("[1, 4]", Arrays.toString(reportTypes(3)));
        assertEquals("[]", Arrays.toString(reportTypes(4)));
    }

    @Test
    public void logoutSwitchesAccountAndReachesHostAfterBackToEntrance() {
        adapter.initSDK(activity);
        adapter.logout(activity);
        // Indices 2 and 3 follow onCreate and init: logout switches the account and then goes back
        // to the game entrance, which reaches the host's logout once.
        assertEquals(List.of("switchAccount", "onBackGameEntranceBefore"), sdk.calls.subList(2, 4));
        assertEquals(1, adapter.getLogoutCount());
    }

    @Test
    public void exitCallsSdkExit() {
        adapter.exit(activity);
        assertEquals("exit", sdk.calls.get(sdk.calls.size() - 1));
    }

    @Test
    public void lifecycleCallsReachSdkWithStoredActivity() {
        // Never set up, so it only checks that onActivityResult keeps the activity stored in
        // onCreate.
        Activity other = Robolectric.buildActivity(Activity.class).get();
        adapter.onStart(activity);
        adapter.onResume(activity);
        adapter.onWindowFocusChanged(true);
        adapter.onNewIntent(new Intent());
        adapter.onConfigurationChanged(new Configuration());
        adapter.onRequestPermissionsResult(5, new String[0], new int[0]);
        adapter.onSaveInstanceState(new Bundle());
        adapter.onPause(activity);
        adapter.onStop(activity);
        adapter.onRestart(activity);
        adapter.onActivityResult(other, 1, 2, null);
        assertSame(activity, sdk.activity);
        adapter.onDestroy(activity);
        // Each lifecycle call is forwarded once, in the order made.
        assertEquals(List.of("onCreate", "onStart", "onResume", "onWindowFocusChanged true", "onNewIntent",
                "onConfigurationChanged", "onRequestPermissionsResult 5", "onSaveInstanceState", "onPause", "onStop",
                "onRestart", "onActivityResult 1 2", "onDestroy"), sdk.calls);
        // The privacy check is off and the exit dialog is on.
        assertFalse(adapter.isCheckPrivacy());
        assertTrue(adapter.isShowExitDialog());
    }
}
