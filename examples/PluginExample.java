/*
 * Drives ThirdGamePlugins as an aggregation host would, against MCApiFactory.getMCApi(), whose
 * setNext methods queue the channel's next answer and whose getCalls, getOrders and getRoles show
 * what the plug-in passed on. The order is fixed: a login before init, init, three logins, a
 * payment, two role reports, logout, then exitApp. The confirmed exit dialog ends the process, so
 * the final print is not expected to run and a shutdown hook reports instead.
 */
import android.app.Activity;

import com.lanneza.third.fx.lianyun.ThirdGamePlugins;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.FxUserBean;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.utils.AppUtil;
import com.weldatra.open.LoginResult;
import com.weldatra.open.MCApi;
import com.weldatra.open.MCApiFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the aggregation host of the channel plug-in: loads ThirdGamePlugins, and plays the player
 * on the channel SDK stand-in's screens by handing it each next answer. The last step, the exit
 * dialog answered 1, ends this process through the plug-in's own exit.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {

    @Test
    public void play() {
        MCApi api = MCApiFactory.getMCApi();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThirdGamePlugins plugins = new ThirdGamePlugins();
        plugins.setLoginCallback((result, info, msg, isSwitch) ->
                System.out.println("login callback: " + result + " " + msg + " " + AppUtil.toJson(info)));
        plugins.setLogoutCallback(() -> System.out.println("logout callback: the game is logged out"));

        System.out.println("-- login before init");
        // Login before init; the printed call list shows what, if anything, reached the channel.
        plugins.login(activity);
        System.out.println("channel calls: " + api.getCalls());

        System.out.println("-- init");
        plugins.init(activity, new FxInitConfig(), () ->
                System.out.println("init callback: initFinish, FxUserBean inited " + FxUserBean.getInstance().isInit()));

        System.out.println("-- login as player-1001");
        // Each login has its answer queued first, here a success code 1 with user id, token and
        // extra.
        api.setNextLogin(new LoginResult(1, "player-1001", "token-a1", "extra-a1"));
        plugins.login(activity);
        System.out.println("-- login as player-2002");
        api.setNextLogin(new LoginResult(1, "player-2002", "token-b2", "extra-b2"));
        plugins.login(activity);
        System.out.println("-- a failed login");
        // Code -1 with null ids is the failing answer.
        api.setNextLogin(new LoginResult(-1, null, null, null));
        plugins.login(activity);

        System.out.println("-- pay for 60 gems");
        PlatformPayParams params = new PlatformPayParams();
        params.setProduct("60 gems");
        params.setBody("a pouch of 60 gems");
        // totalFee is 6.0; the printed orders show what amount and fields reached the channel.
        params.setTotalFee(6.0);
        params.setServerName("Server 1");
        params.setServerId("s1");
        params.setAppRoleName("Archer");
        params.setAppRoleId("role-77");
        params.setAppRoleLevel("12");
        params.setTp("cp-order-5001");
        plugins.pay(activity, params, (result, msg) -> System.out.println("pay callback: " + result + " " + msg));
        System.out.println("orders the channel was handed: " + AppUtil.toJson(api.getOrders()));

        System.out.println("-- report ENTER_GAME, then LEVEL_UP");
        RoleMessage role = new RoleMessage();
        role.setServerId("s1");
        role.setServerName("Server 1");
        role.setRoleName("Archer");
        role.setRoleId("role-77");
        role.setLevel("12");
        // Same RoleMessage for both reports; only the Report type differs.
        plugins.reportedData(Report.ENTER_GAME, role);
        plugins.reportedData(Report.LEVEL_UP, role);
        System.out.println("roles the channel was handed: " + AppUtil.toJson(api.getRoles()));

        System.out.println("-- logout, the channel answers 1");
        // Queues "1" as the channel's answer to the coming logout.
        api.setNextLogout("1");
        plugins.logout(false);
        System.out.println("channel calls: " + api.getCalls());

        System.out.println("-- exitApp, the player confirms the dialog (1)");
        // Registered before exitApp because the exit ends the JVM; it prints the activity's
        // finishing state and the last two channel calls, so at least two calls must have been
        // recorded.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println(
                "process ended by the plug-in's exit; activity finishing " + activity.isFinishing()
                        + "; last channel calls: " + api.getCalls().subList(api.getCalls().size() - 2, api.getCalls().size()))));
        // 1 is the dialog answer that confirms the exit.
        api.setNextExit(1);
        plugins.exitApp(activity);
        System.out.println("not reached: the exit dialog did not end the process");
    }
}
