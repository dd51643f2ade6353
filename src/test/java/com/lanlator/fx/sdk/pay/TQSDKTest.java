/*
 * Robolectric tests that drive TQSDK's init and its four pay requests against a local PayServer
 * whose base URL reaches the SDK through the tq.pay.host system property, and that check AppUtil's
 * parameter checks and meta-data reading. setUp starts the server with the app id and secret that
 * the test manifest also holds, and it nulls TQSDK.instance so that every test gets a fresh
 * singleton. Each request reports to a Got listener, and Got.await pumps the main looper until a
 * callback has stored a result. Some tests edit the package's live meta-data Bundle between calls
 * to change what init and AppUtil read.
 */
package com.lanlator.fx.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.lanlator.fx.sdk.pay.api.requst.PayChannelParams;
import com.lanlator.fx.sdk.pay.api.requst.PayExistsOrderParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderResultParams;
import com.lanlator.fx.sdk.pay.api.respon.PayChannelBean;
import com.lanlator.fx.sdk.pay.api.respon.PayExistsOrderPayBean;
import com.lanlator.fx.sdk.pay.api.respon.PayOrderBean;
import com.lanlator.fx.sdk.pay.api.respon.PayOrderResultBean;
import com.lanlator.fx.sdk.pay.entity.FxResult;
import com.lanlator.fx.sdk.pay.listener.InitCallback;
import com.lanlator.fx.sdk.pay.listener.PayChannelResultListener;
import com.lanlator.fx.sdk.pay.listener.PayExistOrderResultListener;
import com.lanlator.fx.sdk.pay.listener.PayOrderListener;
import com.lanlator.fx.sdk.pay.listener.PayOrderResultListener;
import com.lanlator.fx.sdk.pay.utils.AppUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.PayServer;

@RunWith(RobolectricTestRunner.class)
public class TQSDKTest {

    private Application app;
    private PayServer server;

    /** What a listener was called with: "ok", "fail", the failure message, the bean. */
    private static class Got implements InitCallback, PayChannelResultListener, PayOrderListener,
            PayExistOrderResultListener, PayOrderResultListener {
        /**
         * Stays null until some callback fires, and await polls on it.
         */
        String result;
        String msg;
        Object bean;
        /**
         * Recorded so that tests can check that callbacks arrive on the main looper.
         */
        boolean mainThread;

        /**
         * InitCallback success, and the argument is ignored.
         */
        public void onSuccess(Object r) { result = "ok"; }
        /**
         * The code and message are joined with no separator, so code -1 and message X give "-1X",
         * the shape the init test compares.
         */
        public void onFailure(int code, String m) { result = "fail"; msg = code + m; }
        /**
         * These four overloads, one per listener interface, and the failure overload below all
         * feed done, so every test reads the same three fields.
         */
        public void onReqSuccess(FxResult r, String json, PayChannelBean b) { done(r, json, b); }
        public void onReqSuccess(FxResult r, String json, PayOrderBean b) { done(r, json, b); }
        public void onReqSuccess(FxResult r, String json, PayExistsOrderPayBean b) { done(r, json, b); }
        public void onReqSuccess(FxResult r, String json, PayOrderResultBean b) { done(r, json, b); }
        /**
         * On failure the message goes to msg and bean stays null.
         */
        public void onReqFailure(FxResult r, String m) { done(r, m, null); }

        private void done(FxResult r, String m, Object b) {
            // Stores the FxResult constant's name, such as SUCCESS or FAILURE, which the tests
            // compare as text.
            result = r.name();
            msg = m;
            bean = b;
            mainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        Got await() throws InterruptedException {
            // Runs at most 1000 rounds of 10 ms, about ten seconds. Each round runs the tasks
            // queued on the main looper so that posted callbacks can fire. If nothing arrives, it
            // returns anyway and the caller's assertion then fails on the null result.
            for (int i = 0; i < 1000 && result == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new PayServer("tq10001", "tq-client-secret");
        // start returns the server's base URL, which the SDK reads from this property.
        System.setProperty("tq.pay.host", server.start());
        // Clears the singleton so that getInstance builds a new one that reads the current host
        // and manifest.
        TQSDK.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that no later test reaches the stopped server through a stale host.
        System.clearProperty("tq.pay.host");
    }

    private Bundle metaData() {
        // The installed package's own meta-data Bundle, so puts and removes here are seen by later
        // init and AppUtil.getMetaData calls.
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    /**
     * Sets every field that checkParams requires, and derives the order numbers from the product
     * so that each order is distinct.
     */
    private PayOrderParams order(String product) {
        PayOrderParams p = new PayOrderParams();
        p.setGameOrderSn("G-" + product);
        p.setUserId("u1");
        p.setRoleId("r1");
        p.setRoleName("hero");
        p.setProductId(product);
        p.setProductName("gems " + product);
        p.setServerId("s1");
        p.setServerName("server 1");
        // Money and pay channel must be non-zero to pass checkParams.
        p.setMoney(600);
        p.setPayChannelId(1);
        p.setCompanyOrderSn("C-" + product);
        return p;
    }

    @Test
    public void initFromManifestAndWithGivenValues() {
        Got fromManifest = new Got();
        TQSDK.getInstance().init(app, fromManifest);
        assertEquals("ok", fromManifest.result);
        assertEquals("tq10001", TQSDK.getInstance().getTqAppId());
        assertEquals("tq-client-secret", TQSDK.getInstance().getTqClientSecret());

        Got given = new Got();
        TQSDK.getInstance().init(app, "app2", "secret2", given);
        assertEquals("ok", given.result);
        assertEquals("app2", TQSDK.getInstance().getTqAppId());

        Got empty = new Got();
        TQSDK.getInstance().init(app, "app3", "", empty);
        // An empty secret fails with code -1, and the app id from the earlier successful init is
        // kept.
        assertEquals("-1请检查传入参数，参数不能为空", empty.msg);
        assertEquals("app2", TQSDK.getInstance().getTqAppId());

        // Without the secret in the manifest, the manifest-based init fails with code -1.
        metaData().remove("TQ_FX_CLIENT_SECRET");
        Got missing = new Got();
        TQSDK.getInstance().init(app, missing);
        assertEquals("fail", missing.result);
        assertTrue(missing.msg.startsWith("-1"));
    }

    @Test
    public void channelsOrdersPayDataAndResultFromTheServer() throws Exception {
        TQSDK.getInstance().init(app, new Got());

        Got channels = new Got();
        TQSDK.getInstance().getPayChannel(app, new PayChannelParams(), null, channels);
        PayChannelBean channelBean = (PayChannelBean) channels.await().bean;
        assertEquals("SUCCESS", channels.result);
        // The reply is parsed off the main thread, but the listener is called on it.
        assertTrue(channels.mainThread);
        assertEquals(2, channelBean.getPayChannelList().size());
        assertEquals("wechat", channelBean.getPayChannelList().get(0).getType());

        Got created = new Got();
        TQSDK.getInstance().getPayOrder(app, order("p1"), null, created);
        PayOrderBean orderBean = (PayOrderBean) created.await().bean;
        assertNotNull(orderBean.getTqOrderSn());
        // The server builds the pay URL so that it ends with the order number it assigned.
        assertTrue(orderBean.getPayUrl().endsWith(orderBean.getTqOrderSn()));
        // The pay data echoes the order's money of 600.
        assertEquals(600, orderBean.getPayDate().get("money").getAsInt());

        PayOrderParams withExpiry = order("p2");
        // The expiry is 30 minutes ahead, 1,800,000 ms, and the L suffix makes the product long
        // before it is added to the current time.
        long expiry = System.currentTimeMillis() + 30 * 60 * 1000L;
        withExpiry.setExpireTimestampMillis(expiry);
        // Clears the log so that the search below sees only this request's lines.
        ShadowLog.clear();
        Got expiring = new Got();
        TQSDK.getInstance().getPayOrder(app, withExpiry, null, expiring);
        assertEquals("SUCCESS", expiring.await().result);
        // The request body is logged under TQ-FX-SDK, with the expiry written as a bare JSON
        // number.
        assertTrue(ShadowLog.getLogsForTag("TQ-FX-SDK").stream()
                .anyMatch(l -> l.msg.contains("\"expire_timestamp_millis\":" + expiry)));

        PayExistsOrderParams exists = new PayExistsOrderParams();
        exists.setTqOrderSn(orderBean.getTqOrderSn());
        Got again = new Got();
        TQSDK.getInstance().getPayExistsOrderPay(app, exists, null, again);
        PayExistsOrderPayBean againBean = (PayExistsOrderPayBean) again.await().bean;
        // Asking again for the existing order returns the same pay URL and the first order's
        // product name.
        assertEquals(orderBean.getPayUrl(), againBean.getPayUrl());
        assertEquals("gems p1", againBean.getPayDate().get("product_name").getAsString());

        PayOrderResultParams query = new PayOrderResultParams();
        query.setTqOrderSn(orderBean.getTqOrderSn());
        Got result = new Got();
        TQSDK.getInstance().getPayOrderResult(app, query, null, result);
        // The new order is unpaid, so its status is 0.
        assertEquals(Integer.valueOf(0), ((PayOrderResultBean) result.await().bean).getPayStatus());
        // The empty params were filled in from init.
        assertEquals("tq10001", query.getTqAppId());
        assertEquals("tq-client-secret", query.getTqClientSecret());
    }

    @Test
    public void failuresReachOnReqFailureOnTheMainThread() throws Exception {
        TQSDK.getInstance().init(app, new Got());
        PayOrderResultParams unknown = new PayOrderResultParams();
        // The server does not know this order, so the call ends in FAILURE and the raw reply,
        // which contains "ret":0, becomes the message.
        unknown.setTqOrderSn("NO-SUCH-ORDER");
        Got notFound = new Got();
        TQSDK.getInstance().getPayOrderResult(app, unknown, null, notFound);
        assertEquals("FAILURE", notFound.await().result);
        assertTrue(notFound.msg.contains("\"ret\":0"));
        assertTrue(notFound.mainThread);

        PayChannelParams badSecret = new PayChannelParams();
        // A wrong secret makes the server reject the signature, and its message reaches
        // onReqFailure.
        badSecret.setTqClientSecret("wrong");
        Got badSign = new Got();
        TQSDK.getInstance().getPayChannel(app, badSecret, null, badSign);
        assertTrue(badSign.await().msg.contains("签名错误"));

        // Port 0 lets the system pick a free port, and every request gets status 500 with no body,
        // since -1 means a zero-length response.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", e -> { e.sendResponseHeaders(500, -1); e.close(); });
        broken.start();
        System.setProperty("tq.pay.host", "http://127.0.0.1:" + broken.getAddress().getPort());
        // The singleton is reset so that the new init picks up the changed host.
        TQSDK.instance = null;
        TQSDK.getInstance().init(app, new Got());
        Got status = new Got();
        TQSDK.getInstance().getPayChannel(app, new PayChannelParams(), null, status);
        assertEquals("FAILURE", status.await().result);
        // The HTTP status code appears in the failure message.
        assertTrue(status.msg.contains("500"));
        broken.stop(0);

        // The server is now stopped, so the connection fails, and that failure still arrives on
        // the main thread.
        Got down = new Got();
        TQSDK.getInstance().getPayChannel(app, new PayChannelParams(), null, down);
        assertEquals("FAILURE", down.await().result);
        assertTrue(down.mainThread);
    }

    @Test
    public void debugLoggingFollowsManifestAndSetting() {
        ShadowLog.clear();
        TQSDK.getInstance().init(app, new Got());
        // After init with this manifest, debug logging is on, so even a request with empty params
        // writes log lines.
        TQSDK.getInstance().getPayOrderResult(app, new PayOrderResultParams(), null, new Got());
        assertFalse(ShadowLog.getLogsForTag("TQ-FX-SDK").isEmpty());

        // Turning logging off at run time silences the same request.
        TQSDK.getInstance().setDebugLogModel(false);
        ShadowLog.clear();
        TQSDK.getInstance().getPayOrderResult(app, new PayOrderResultParams(), null, new Got());
        assertTrue(ShadowLog.getLogsForTag("TQ-FX-SDK").isEmpty());

        metaData().putString("TQ_FX_DEBUG", "TRUE");
        // "TRUE" counts as true, so the match ignores case.
        TQSDK.getInstance().init(app, new Got());
        assertTrue(TQSDK.getInstance().getLogDebug());
        // No init runs between these two reads, so getLogDebug follows the current meta-data, and
        // "yes" reads as false.
        metaData().putString("TQ_FX_DEBUG", "yes");
        assertFalse(TQSDK.getInstance().getLogDebug());
    }

    @Test
    public void checkParamsReportsTheFirstMissingFieldInOrder() {
        // checkParams returns a message naming the first problem: first the app id, then the
        // secret, then each order field, and the success text when none is found.
        assertEquals("params不能为空", AppUtil.checkParams(null));
        PayOrderParams p = new PayOrderParams();
        assertEquals("tq_app_id不能为空", AppUtil.checkParams(p));
        p.setTqAppId("a");
        assertEquals("tq_client_secret不能为空", AppUtil.checkParams(p));
        p = order("p1");
        p.setTqAppId("a");
        p.setTqClientSecret("s");
        p.setRoleName("");
        assertEquals("role_name不能为空", AppUtil.checkParams(p));
        p.setRoleName("hero");
        p.setMoney(0);
        assertEquals("money不能为0", AppUtil.checkParams(p));
        p.setMoney(600);
        p.setPayChannelId(0);
        assertEquals("pay_channel_id不能为0", AppUtil.checkParams(p));
        p.setPayChannelId(1);
        assertEquals("请求参数检测通过", AppUtil.checkParams(p));
        PayExistsOrderParams e = new PayExistsOrderParams();
        e.setTqAppId("a");
        e.setTqClientSecret("s");
        assertEquals("tq_order_sn不能为空", AppUtil.checkParams(e));
        // Objects that are not known params types pass unchecked.
        assertEquals("请求参数检测通过", AppUtil.checkParams("other"));
    }

    @Test
    public void getMetaDataTrimsIdPrefixAndFallsBack() {
        metaData().putString("WITH_ID", "id= 12345 ");
        metaData().putInt("NUMBER", 42);
        // A leading "id=" is stripped and the rest is trimmed, and a number is returned as text.
        assertEquals("12345", AppUtil.getMetaData(app, "WITH_ID", "d"));
        assertEquals("42", AppUtil.getMetaData(app, "NUMBER", "d"));
        // A missing key gives null, not the default; the default is used only when the whole
        // meta-data Bundle is null.
        assertNull(AppUtil.getMetaData(app, "NOT_THERE", "d"));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        assertEquals("d", AppUtil.getMetaData(app, "TQ_FX_APP_ID", "d"));
    }
}
