/*
 * Calls each TQSDK pay request against a PayServer on loopback, whose URL reaches the SDK through
 * the tq.pay.host property. Every request gets its own Printer, which prints the outcome and sets
 * the shared answered flag, and await idles the main looper until the flag is set, so the requests
 * run one after another. The first order's bean supplies the order number for the exists and
 * result queries, and a number never issued shows what an unknown order returns.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lanlator.fx.sdk.pay.TQSDK;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PayServer;

/**
 * Plays a game using the pay SDK against the pay server stand-in on loopback.
 * Run: mvn -q test-compile exec:exec -Dexample=PayExample
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample {

    /**
     * Set by any Printer callback and cleared by await; one flag serves all requests, so only one
     * may be in flight.
     */
    private boolean answered;

    /** Prints every listener call with its data, and marks the request answered. */
    private class Printer implements PayChannelResultListener, PayOrderListener,
            PayExistOrderResultListener, PayOrderResultListener {
        private final String step;
        /**
         * The last success bean, read after await; it stays null when the request failed.
         */
        Object bean;

        Printer(String step) {
            this.step = step;
        }

        /**
         * One overload per listener interface, all going to print, so a single class serves every
         * request type.
         */
        public void onReqSuccess(FxResult r, String json, PayChannelBean b) { print(r, json, b); }
        public void onReqSuccess(FxResult r, String json, PayOrderBean b) { print(r, json, b); }
        public void onReqSuccess(FxResult r, String json, PayExistsOrderPayBean b) { print(r, json, b); }
        public void onReqSuccess(FxResult r, String json, PayOrderResultBean b) { print(r, json, b); }

        public void onReqFailure(FxResult r, String msg) {
            System.out.println(step + " -> onReqFailure " + r + " " + msg);
            // A failure also ends the wait, so await does not run to its limit.
            answered = true;
        }

        private void print(FxResult r, String json, Object b) {
            System.out.println(step + " -> onReqSuccess " + r + " " + AppUtil.toJson(b));
            bean = b;
            answered = true;
        }
    }

    private void await() throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds; the loop stops once answered is set,
        // and on timeout it goes on without error.
        for (int i = 0; i < 1000 && !answered; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Reset so the next request waits for its own answer.
        answered = false;
    }

    private PayOrderParams order(String productId, String productName, int money) {
        PayOrderParams p = new PayOrderParams();
        // The millisecond suffix makes game order numbers differ between runs; the company order
        // number stays CP- plus the product id.
        p.setGameOrderSn("GAME-" + productId + "-" + System.currentTimeMillis());
        p.setUserId("10086");
        p.setRoleId("role-7");
        p.setRoleName("剑客");
        p.setProductId(productId);
        p.setProductName(productName);
        p.setServerId("s1");
        p.setServerName("一区");
        p.setMoney(money);
        p.setPayChannelId(1);
        p.setCompanyOrderSn("CP-" + productId);
        return p;
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server is built with an app id and client secret; start returns the URL the SDK then
        // reads.
        PayServer server = new PayServer("tq10001", "tq-client-secret");
        System.setProperty("tq.pay.host", server.start());
        System.out.println("pay server stand-in at " + server.getUrl());

        // Init prints its result, but the flow does not wait for it before the first request.
        TQSDK.getInstance().init(app, new InitCallback() {
            public void onSuccess(Object result) {
                System.out.println("init -> onSuccess appId=" + TQSDK.getInstance().getTqAppId());
            }

            public void onFailure(int code, String msg) {
                System.out.println("init -> onFailure " + code + " " + msg);
            }
        });

        // Every call passes null for the extra HashMap.
        TQSDK.getInstance().getPayChannel(app, new PayChannelParams(), null, new Printer("getPayChannel"));
        await();

        Printer first = new Printer("getPayOrder(gems60)");
        TQSDK.getInstance().getPayOrder(app, order("gems60", "60钻石", 600), null, first);
        await();
        Printer second = new Printer("getPayOrder(monthCard)");
        TQSDK.getInstance().getPayOrder(app, order("monthCard", "月卡", 3000), null, second);
        await();

        // Requires the first order to have succeeded; after a failure bean is null and this call
        // fails.
        String sn = ((PayOrderBean) first.bean).getTqOrderSn();
        PayExistsOrderParams exists = new PayExistsOrderParams();
        exists.setTqOrderSn(sn);
        TQSDK.getInstance().getPayExistsOrderPay(app, exists, null, new Printer("getPayExistsOrderPay(" + sn + ")"));
        await();

        PayOrderResultParams result = new PayOrderResultParams();
        result.setTqOrderSn(sn);
        TQSDK.getInstance().getPayOrderResult(app, result, null, new Printer("getPayOrderResult(" + sn + ")"));
        await();

        PayOrderResultParams unknown = new PayOrderResultParams();
        unknown.setTqOrderSn("TQ-NEVER-MADE");
        TQSDK.getInstance().getPayOrderResult(app, unknown, null, new Printer("getPayOrderResult(TQ-NEVER-MADE)"));
        await();
        server.stop();
    }
}
