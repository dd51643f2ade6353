/*
 * Robolectric tests of ThirdGamePlugins over the MCApi singleton from MCApiFactory, which records
 * every call, order and role it receives and plays back the login, logout and exit answers queued
 * on it. setUp resets the recorded calls and clears FxUserBean's init flag, and it wires the login
 * and logout callbacks into seen, so each test starts uninitialised and sees only its own events.
 * initAndLogin brings a test to an initialised, logged-in state and then clears the record, and
 * its login's ext value later shows up in the pay order.
 */
package com.lanneza.third.fx.lianyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.torritor.fx.sdk.core.entity.FxAuthInfo;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.FxUserBean;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.utils.AppUtil;
import com.weldatra.open.LoginResult;
import com.weldatra.open.MCApi;
import com.weldatra.open.MCApiFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThirdGamePluginsTest {

    private final MCApi api = MCApiFactory.getMCApi();
    /**
     * Callback events as "result message" text, plus "initFinish" and "logout".
     */
    private final List<String> seen = new ArrayList<>();
    private FxAuthInfo authInfo;
    private ThirdGamePlugins plugins;
    private Activity activity;

    @Before
    public void setUp() {
        api.reset();
        // The init flag lives in a singleton, so it is cleared here, or a login before init would
        // not be refused.
        FxUserBean.getInstance().setIsInit(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugins = new ThirdGamePlugins();
        plugins.setLoginCallback((result, info, msg, isSwitch) -> {
            authInfo = info;
            seen.add(result + " " + msg);
        });
        plugins.setLogoutCallback(() -> seen.add("logout"));
    }

    private void initAndLogin(String account) {
        plugins.init(activity, new FxInitConfig(), () -> seen.add("initFinish"));
        api.setNextLogin(new LoginResult(1, account, "tok-" + account, "ext-" + account));
        plugins.login(activity);
        // Clears the calls made by init and login, so tests only see what they cause themselves.
        api.reset();
        seen.clear();
    }

    @Test
    public void initRegistersObserversAndMarksInited() {
        plugins.init(activity, new FxInitConfig(), () -> seen.add("initFinish"));
        assertTrue(FxUserBean.getInstance().isInit());
        assertEquals(Arrays.asList("initFinish"), seen);
        // Init's only channel call is agreeCollect.
        assertEquals(Arrays.asList("agreeCollect"), api.getCalls());
    }

    @Test
    public void loginBeforeInitOnlyLogs() {
        api.setNextLogin(new LoginResult(1, "p1", "t1", "x1"));
        plugins.login(activity);
        assertTrue(seen.isEmpty());
        // Before init, login makes no channel call and fires no callback.
        assertTrue(api.getCalls().isEmpty());
    }

    @Test
    public void loginGivesAuthInfoFromManifestAndFailsOnMinusOne() {
        plugins.init(activity, new FxInitConfig(), () -> { });
        api.setNextLogin(new LoginResult(1, "p1", "t1", "x1"));
        plugins.login(activity);
        assertEquals(Arrays.asList("SUCCESS 登录成功"), seen);
        // The auth data joins the account and token with "__ny__", and the other fields come from
        // the manifest, with the same value used for extInfo and gameId.
        assertEquals("p1__ny__t1", authInfo.getAuthData());
        assertEquals("yw-app-key-2024", authInfo.getAppKey());
        assertEquals("wx-game-318", authInfo.getExtInfo());
        assertEquals("wx-channel-7", authInfo.getChannel());
        assertEquals("wx-game-318", authInfo.getGameId());
        assertEquals("wx-game-secret", authInfo.getGameSecret());

        // A login code of -1 reports failure and passes a null FxAuthInfo.
        api.setNextLogin(new LoginResult(-1, null, null, null));
        plugins.login(activity);
        assertEquals("FAILURE 登录失败", seen.get(1));
        assertNull(authInfo);
    }

    @Test
    public void payMapsOrderAndReportsChannelAnswer() throws Exception {
        initAndLogin("p2");
        PlatformPayParams params = new PlatformPayParams();
        params.setProduct("Gems");
        params.setTotalFee(6.9);
        params.setServerName("S1");
        params.setAppRoleName("Hero");
        params.setAppRoleId("r1");
        params.setTp("cp");
        plugins.pay(activity, params, (result, msg) -> seen.add(result + " " + msg));
        // The first payment fails because the channel has not marked the order paid.
        assertEquals("FAILURE 支付失败", seen.get(0));
        // The fee of 6.9 becomes an amount of 6, the server id is "0", extra_param is the login's
        // ext value and extendInfo is the tp value.
        assertEquals("{\"productName\":\"Gems\",\"productDesc\":\"\",\"amount\":6,\"gameServerId\":\"0\","
                + "\"goodsReserve\":\"其它信息\",\"extra_param\":\"ext-p2\",\"extendInfo\":\"cp\","
                + "\"serverName\":\"S1\",\"roleName\":\"Hero\",\"roleId\":\"r1\",\"roleLevel\":\"\"}",
                AppUtil.toJson(api.getOrders().get(0)));

        // Only the tests set the billing stand-in paid.
        Field paid = MCApi.class.getDeclaredField("paid");
        // The paid flag is a private field, so reflection sets it.
        paid.setAccessible(true);
        paid.set(api, true);
        plugins.pay(activity, params, (result, msg) -> seen.add(result + " " + msg));
        assertEquals("SUCCESS 支付成功", seen.get(1));
    }

    @Test
    public void onlyEnterGameUploadsRole() {
        RoleMessage role = new RoleMessage();
        role.setRoleId("r1");
        role.setRoleName("Hero");
        // Only ENTER_GAME uploads a role, and CREATE_ROLE sends nothing.
        plugins.reportedData(Report.ENTER_GAME, role);
        plugins.reportedData(Report.CREATE_ROLE, role);
        assertEquals(1, api.getRoles().size());
        // Role fields that were not set are sent as "0".
        assertEquals("{\"serverId\":\"0\",\"roleCombat\":\"0\",\"playerReserve\":\"0\",\"serverName\":\"0\","
                + "\"roleName\":\"Hero\",\"roleId\":\"r1\",\"roleLevel\":\"0\"}",
                AppUtil.toJson(api.getRoles().get(0)));
    }

    @Test
    public void logoutAnswerOneNotifiesGameAndLogsInAgain() {
        initAndLogin("p3");
        // Answer "1" calls the game's logout callback, then logs out, hides the float view and
        // starts a new login.
        api.setNextLogout("1");
        plugins.logout(false);
        assertEquals(Arrays.asList("logout"), seen);
        assertEquals(Arrays.asList("loginout", "stopFloating", "startlogin"), api.getCalls());

        // Answer "0" leaves the game uncalled, and the switch adds one call to the three before,
        // giving four.
        api.setNextLogout("0");
        plugins.switchingAccount(activity);
        assertEquals(Arrays.asList("logout"), seen);
        assertEquals(4, api.getCalls().size());
    }

    @Test
    public void exitDialogAnswerZeroOnlyLogsAndRunsOnMainThread() throws InterruptedException {
        initAndLogin("p4");
        api.setNextExit(0);
        // exitApp is called from a worker thread and posts to the main looper, so nothing reaches
        // the channel until the looper is idled.
        Thread caller = new Thread(() -> plugins.exitApp(activity));
        caller.start();
        caller.join();
        assertTrue(api.getCalls().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("exitDialog"), api.getCalls());
        // Dialog answer 0 does not finish the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sdkInfoHasNoImeiFromQOnWithOrWithoutPermission() {
        // Status is true with an empty IMEI and error message both before and after
        // READ_PHONE_STATE is granted.
        plugins.getSDkInfo((status, info, errMsg) -> seen.add(status + " [" + info.getImei() + "] [" + errMsg + "]"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        plugins.getSDkInfo((status, info, errMsg) -> seen.add(status + " [" + info.getImei() + "] [" + errMsg + "]"));
        assertEquals(Arrays.asList("true [] []", "true [] []"), seen);
    }

    @Test
    public void lifecycleIsForwardedAndAppNameRead() {
        plugins.onResume(activity);
        plugins.onPause(activity);
        plugins.onStop(activity);
        plugins.onDestroy(activity);
        // RESULT_OK is -1, which is the value the recorded call shows.
        plugins.onActivityResult(activity, 7, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("onResume", "onPause", "onStop", "onDestroy", "onActivityResult 7 -1"),
                api.getCalls());
        // The app name comes from the activity's label.
        assertEquals("wx11", ThirdGamePlugins.getAppName(activity));
    }
}
