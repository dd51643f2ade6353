/*
 * Runs the channel SDK's promote binding, signed sendForJson requests and tracker events against a
 * local SdkServer under Robolectric. startServer points the SDK at a server through the
 * weldatra.sdk.host property, and waitFor polls a condition while idling the main looper so
 * callbacks posted there can run. The steps are ordered: device ID and init first, binding,
 * sendForJson with the server up and then stopped, and tracking on a freshly started server.
 */
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

import com.kwai.monitor.log.TurboAgent;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.advert.TurboTracker;
import com.weldatra.paysdk.bean.GameInfo;
import com.weldatra.paysdk.request.promote.BindPromoteRequest;
import com.weldatra.paysdk.utils.SignUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import standin.SdkServer;

/**
 * Plays the game that holds the channel SDK: binds the promote, sends a signed request with
 * sendForJson (server up, then down) and tracks Kuaishou events, against the SDK server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelExample {

    @Test
    public void run() throws Exception {
        // create() alone is enough here; the activity only serves as a context for init and the
        // tracker.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // the device's Android ID (Robolectric's device has none)
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        MCApiFactory.getMCApi().init(activity, true, r -> {});
        SdkServer server = startServer();

        GameInfo game = GameInfo.getInstance();
        System.out.println("promote before binding: " + game.getPromoteId() + " / " + game.getPromoteAccount());
        new BindPromoteRequest(null).requestBindPromote();
        // Waits until the bound promote id differs from "0".
        waitFor(() -> !game.getPromoteId().equals("0"));
        System.out.println("promote after binding:  " + game.getPromoteId() + " / " + game.getPromoteAccount());

        // One-element arrays let the handler and lambdas, which may only capture effectively final
        // variables, write results back.
        String[] message = new String[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                message[0] = "what=" + msg.what + " " + msg.obj;
            }
        };
        Object[] reply = new Object[1];
        new BindPromoteRequest(handler).sendForJson(result -> reply[0] = result);
        waitFor(() -> reply[0] != null);
        System.out.println("sendForJson reply: " + reply[0]);
        server.stop();
        // If the success lambda ran with the server down its reply would carry the "unexpected"
        // prefix; the wait is on the handler's message instead.
        new BindPromoteRequest(handler).sendForJson(result -> reply[0] = "unexpected " + result);
        waitFor(() -> message[0] != null);
        System.out.println("sendForJson with the server down, handler got: " + message[0]);

        // A new server because the last one was stopped; startServer also rewrites the host
        // property to its new address.
        server = startServer();
        TurboTracker tracker = TurboTracker.getInstance();
        tracker.init(activity.getApplication());
        tracker.resumePage(activity);
        tracker.pausePage(activity);
        tracker.trackRegister(true);
        tracker.trackPayment(6, "ORD-20240601-1", true);
        // An effectively final copy of server so the lambda below can read it.
        SdkServer records = server;
        waitFor(() -> records.received.size() == 2);
        System.out.println("TurboAgent got:");
        TurboAgent.CALLS.forEach(call -> System.out.println("  " + call));
        System.out.println("SDK server got:");
        records.received.forEach(request -> System.out.println("  " + request));
        server.stop();
    }

    private static SdkServer startServer() throws Exception {
        // The server checks signatures with the key SignUtils gives the SDK; start returns the
        // address the SDK then reads from the property.
        SdkServer server = new SdkServer(SignUtils.getSignKey());
        System.setProperty("weldatra.sdk.host", server.start());
        return server;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 10 ms, about three seconds; on timeout it returns without failing,
        // and the final idle runs callbacks posted after the last check.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }
}
