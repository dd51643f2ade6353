/*
 * Robolectric tests of the channel SDK's signed requests, the promote binding and the Turbo ad
 * tracking, run against an SdkServer. The server checks signatures with "wd-sign-key", and its
 * address reaches the SDK through the weldatra.sdk.host system property. Each request is built
 * from the app's manifest meta-data, which tests edit through meta to switch channels or keys.
 * Replies are posted to the main looper from a worker thread, so tests call waitFor to let them
 * land. Failures sent to handler are recorded in messages as "what obj", and server.received
 * records each request as "path body".
 */
package com.weldatra.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.kwai.monitor.log.TurboAgent;
import com.lidroid.xutils.http.ResponseInfo;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.advert.ThirdRecordUtil;
import com.weldatra.paysdk.advert.TurboTracker;
import com.weldatra.paysdk.bean.GameInfo;
import com.weldatra.paysdk.request.AppBaseRequest;
import com.weldatra.paysdk.request.promote.BindPromoteRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {

    private final List<String> messages = new ArrayList<>();
    /**
     * Each message is formatted as "what obj", so a failure with what 0 reads "0 " followed by the
     * failure text.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(msg.what + " " + msg.obj);
        }
    };
    private Activity activity;
    private Bundle meta;
    private SdkServer server;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).create().get();
        // The SDK is initialised against this test's activity before any request is built, with a
        // callback that ignores its result.
        MCApiFactory.getMCApi().init(activity, true, r -> {});
        Context app = RuntimeEnvironment.getApplication();
        // This is Robolectric's live package info, so removing or putting keys here changes what
        // the SDK reads later in the same test.
        meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        // With an empty oaid, equipment_num falls back to androidId;
        // signedBodyJoinsValuesInKeyOrderAndSigns checks both cases.
        ThirdRecordUtil.instance().oaid = "";
        // CALLS is static and would otherwise carry calls over from earlier tests.
        TurboAgent.CALLS.clear();
        server = new SdkServer("wd-sign-key");
        System.setProperty("weldatra.sdk.host", server.start());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Idles the main looper until done, or for about 3 s (waitFor(() -> false) lets late replies land). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 10 ms, about 3 s, checking done before each round. The final idle
        // runs any reply posted during the last sleep. With () -> false the loop always waits the
        // full time, which is used to show that nothing arrives.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    private static JSONObject decode(String body) throws Exception {
        // Signed bodies are Base64 of UTF-8 JSON.
        return new JSONObject(new String(Base64.decode(body, Base64.DEFAULT), StandardCharsets.UTF_8));
    }

    @Test
    public void signedBodyJoinsValuesInKeyOrderAndSigns() throws Exception {
        AppBaseRequest request = new AppBaseRequest(handler);
        request.params.put("zeta", "z");
        request.params.put("alpha", "a");
        JSONObject body = decode(request.buildSignedBody(request.params));

        List<String> keys = new ArrayList<>();
        StringBuilder plain = new StringBuilder();
        // Android's org.json keeps insertion order, so iterating the keys shows the order in which
        // the body was built.
        for (Iterator<String> it = body.keys(); it.hasNext(); ) {
            String key = it.next();
            keys.add(key);
            // The plain text is the concatenation of all values except md5_sign, in key order,
            // e.g. "a" + device name + … + "z".
            if (!key.equals("md5_sign")) {
                plain.append(body.getString(key));
            }
        }
        // Expected: the test's own params (alpha, zeta) are sorted together with the SDK's fields,
        // and md5_sign is added last.
        assertEquals(Arrays.asList("alpha", "device_name", "equipment_num", "game_appid", "game_id",
                "game_name", "is_simulator", "promote_id", "sdk_version", "t", "zeta", "md5_sign"), keys);
        // The expected signature is the MD5 of the trimmed plain text followed by the sign key.
        // %032x keeps leading zeros, so the hex is always 32 characters.
        byte[] md5 = MessageDigest.getInstance("MD5")
                .digest((plain.toString().trim() + "wd-sign-key").getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), body.getString("md5_sign"));
        assertEquals("1024", body.getString("game_id"));
        assertEquals("Star Trail", body.getString("game_name"));
        assertEquals("0", body.getString("is_simulator"));
        assertEquals(ThirdRecordUtil.instance().androidId, body.getString("equipment_num"));

        // Once an oaid is set, it replaces androidId as equipment_num in the next signed body.
        ThirdRecordUtil.instance().oaid = "oaid-1";
        assertEquals("oaid-1", decode(request.buildSignedBody(request.params)).getString("equipment_num"));
    }

    @Test
    public void sendForJsonHandsReplyOrReportsFailure() throws Exception {
        BindPromoteRequest request = new BindPromoteRequest(handler);
        JSONObject[] reply = new JSONObject[1];
        request.sendForJson(result -> reply[0] = result);
        // The callback receives the parsed reply. The server answers code 200 with promote_id
        // "dy_88-1".
        waitFor(() -> reply[0] != null);
        assertEquals(200, reply[0].getInt("code"));
        assertEquals("dy_88-1", reply[0].getJSONObject("data").getString("promote_id"));

        String json = "{\"code\":200,\"msg\":\"好\"}";
        String encoded = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        // decodeResponse Base64-decodes the result as UTF-8, and input that is not Base64 is
        // expected to give "".
        assertEquals(json, request.decodeResponse(new ResponseInfo<>(encoded), "t"));
        assertEquals("", request.decodeResponse(new ResponseInfo<>("%%not base64%%"), "t"));

        // With the server stopped, the connection fails and the failure is expected to reach
        // handler exactly once, with what 0 and the fixed failure text.
        server.stop();
        request.sendForJson(result -> reply[0] = null);
        waitFor(() -> !messages.isEmpty());
        assertEquals(Arrays.asList("0 数据解析异常"), messages);
    }

    @Test
    public void bindPromoteSetsGameInfoPromote() throws Exception {
        // A null handler is allowed here. Success is seen only through GameInfo, which waitFor
        // polls.
        new BindPromoteRequest(null).requestBindPromote();
        waitFor(() -> GameInfo.getInstance().getPromoteId().equals("dy_88-1"));
        assertEquals("dy_88-1", GameInfo.getInstance().getPromoteId());
        assertEquals("sub_dy_88", GameInfo.getInstance().getPromoteAccount());
        assertTrue(server.received.get(0).startsWith("User/bind_or_create_sub_promote "));
    }

    @Test
    public void bindPrefersByteDanceThenKuaishouElseSendsNothing() throws Exception {
        BindPromoteRequest both = new BindPromoteRequest(null);
        // With both ByteDance and Kuaishou ids in meta, type "1" and the ByteDance id win.
        both.buildRequestParams();
        assertEquals("1", both.params.get("type"));
        assertEquals("dy_88", both.params.get("dy_identifier"));

        // Without the ByteDance id, type "2" is used, and the Kuaishou id still goes in
        // dy_identifier.
        meta.remove("WD_BYTEDANCE_ID");
        BindPromoteRequest kuaishou = new BindPromoteRequest(null);
        kuaishou.buildRequestParams();
        assertEquals("2", kuaishou.params.get("type"));
        assertEquals("ks_66", kuaishou.params.get("dy_identifier"));

        // With neither id present, nothing is sent. The full wait makes sure no request arrives
        // late.
        meta.remove("WD_KUAISHOU_ID");
        new BindPromoteRequest(null).requestBindPromote();
        waitFor(() -> false);
        assertTrue(server.received.isEmpty());
    }

    @Test
    public void nonOkReplyLeavesPromote() throws Exception {
        GameInfo.getInstance().setPromote("7", "acc7");
        // The SDK now signs with "other-key" while the server checks "wd-sign-key". The request
        // still arrives, but the non-OK reply must leave the promote set here unchanged.
        meta.putString("WD_SIGN_KEY", "other-key");
        new BindPromoteRequest(null).requestBindPromote();
        waitFor(() -> false);
        assertEquals(1, server.received.size());
        assertEquals("7", GameInfo.getInstance().getPromoteId());
        assertEquals("acc7", GameInfo.getInstance().getPromoteAccount());
    }

    @Test
    public void turboTrackerReportsToTurboAgentAndServer() throws Exception {
        TurboTracker tracker = TurboTracker.getInstance();
        tracker.init(RuntimeEnvironment.getApplication());
        tracker.resumePage(activity);
        tracker.pausePage(activity);
        tracker.trackRegister(false);
        tracker.trackRegister(true);
        tracker.trackPayment(6, "ord-1", true);
        // Expected: init gets its config from the manifest, and onAppActive follows it. Only one
        // of the two trackRegister calls reaches onRegister, and the amount 6 is logged as the
        // double 6.0.
        assertEquals(Arrays.asList(
                "init {appId=56780, appName=startrail, appChannel=12||wx11, enableDebug=true}",
                "onAppActive", "onPageResume Activity", "onPagePause Activity", "onRegister", "onPay 6.0"),
                TurboAgent.CALLS);
        // Two uploads reach the server. Type "2" carries the order id and the amount "6.0", and
        // the other type sends both as empty strings.
        waitFor(() -> server.received.size() == 2);
        assertEquals(2, server.received.size());
        for (String record : server.received) {
            // Upload bodies are plain JSON after the path prefix, not Base64.
            JSONObject body = new JSONObject(record.substring("Advert/upload_data ".length()));
            assertEquals("56780", body.getString("platform_appid"));
            assertEquals(body.getString("type").equals("2") ? "ord-1" : "", body.getString("order_id"));
            assertEquals(body.getString("type").equals("2") ? "6.0" : "", body.getString("amount"));
        }
    }

    @Test
    public void turboTrackerOffWithoutItsSettings() throws Exception {
        // Without WD_TURBO_APP_NAME, the tracker is expected to stay off entirely, with no agent
        // calls and no uploads.
        meta.remove("WD_TURBO_APP_NAME");
        TurboTracker tracker = TurboTracker.getInstance();
        tracker.init(RuntimeEnvironment.getApplication());
        tracker.resumePage(activity);
        tracker.pausePage(activity);
        tracker.trackRegister(true);
        tracker.trackPayment(6, "ord-1", true);
        waitFor(() -> false);
        assertTrue(TurboAgent.CALLS.isEmpty());
        assertTrue(server.received.isEmpty());
    }
}
