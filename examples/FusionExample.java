/*
 * Drives SDKwanxinAdapter as its fusion host would, with WXinSDK.getInstance() holding what the
 * adapter hands it: an account map is set before each login, and the lists userInfos, payments,
 * roleReports and calls are read afterwards. The order matters: onCreate and initSDK before login,
 * two logins whose extras are read at indexes 0 and 1, then a payment, three role reports, logout
 * and exit.
 */
import android.app.Activity;

import com.lingwan.lssuedsdk.bean.params.GameRoleParams;
import com.oblelio.fusionsdk.adapter.SDKwanxinAdapter;
import com.oblelio.fusionsdk.adapter.SDKwanxinAdapterTest;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.wx.fx.core.WXinSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Plays the fusion host of SDKwanxinAdapter: init, two logins, a payment, role reports, logout, exit. */
@RunWith(RobolectricTestRunner.class)
public class FusionExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WXinSDK sdk = WXinSDK.getInstance();
        SDKwanxinAdapter adapter = new SDKwanxinAdapter();

        adapter.onCreate(activity);
        adapter.initSDK(activity);
        // orientation is read from the SDK object after initSDK.
        System.out.println("host init: " + adapter.getInitResult() + " (orientation " + sdk.orientation + ")");

        // The first account's login JSON has no xx_game_id: the configured game_id stands in.
        sdk.account = Map.of("user_id", "u1001", "user_name", "Ann", "authorize_code", "ac-1",
                "channel", "ch1", "ext_info", "e1", "xx_game_secret", "s1");
        adapter.login(activity, "wxfx");
        System.out.println("host login: " + adapter.getLoginUserInfo());
        System.out.println("initUserInfo exts: " + sdk.userInfos.get(0));

        // This account brings its own xx_game_id and an is_bind_ID_card flag, and has no ext_info
        // or xx_game_secret.
        sdk.account = Map.of("user_id", "u1002", "user_name", "Bob", "authorize_code", "ac-2",
                "xx_game_id", "7002", "channel", "ch2", "is_bind_ID_card", "0");
        adapter.login(activity, "wxfx");
        System.out.println("host login: " + adapter.getLoginUserInfo());
        System.out.println("initUserInfo exts: " + sdk.userInfos.get(1));
        System.out.println("real-name listener registered: " + (sdk.realNameCallback != null));

        // One role object is reused; the loop below changes only its dataType.
        GameRoleInfo role = SDKwanxinAdapterTest.role(0);

        adapter.pay(activity, SDKwanxinAdapterTest.order(), role, new JSONObject());
        System.out.println("pay: " + sdk.payments.get(0));

        // dataType 1, 2 and 3 each go through submitGameRoleInfo; the printed reportType values
        // show how each is mapped.
        for (int type = 1; type <= 3; type++) {
            role.dataType = type;
            adapter.submitGameRoleInfo(activity, role);
        }
        StringBuilder types = new StringBuilder();
        for (GameRoleParams report : sdk.roleReports) {
            types.append(report.reportType).append(' ');
        }
        System.out.println("role report types: " + types.toString().trim());
        System.out.println("first report: " + sdk.roleReports.get(0));

        adapter.logout(activity);
        // The adapter counts logouts; the print shows how many it saw.
        System.out.println("host logouts: " + adapter.getLogoutCount());
        adapter.exit(activity);
        // calls lists every SDK method the adapter invoked, in order.
        System.out.println("SDK calls: " + sdk.calls);
    }
}
