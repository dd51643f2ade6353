/*
 * Every request goes through handle, which reads the body as a JSON object and checks tq_app_id
 * and the sign header before answer routes it by path. A failed check or an unknown path gets ret
 * 0, and any other answer gets ret 1. An order number joins TQ, the current milliseconds and a
 * running count, so two orders in the same millisecond still differ. exists-order-pay and
 * order-result look orders up in the map under that number.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlator.fx.sdk.pay.utils.AppUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the pay server (a billing service that can't be had here): a plain HTTP server on
 * loopback with the four endpoints of Api. It checks the sign header the way AppUtil.sign makes it
 * with the app's secret, keeps the orders it creates in memory, reports every order unpaid, and
 * answers the Resp envelope {ret, msg, content}; ret 0 for a bad sign or an unknown tq_order_sn.
 */
public class PayServer {

    private final String appId;
    private final String secret;
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final AtomicInteger orderCount = new AtomicInteger();
    private HttpServer server;

    public PayServer(String appId, String secret) {
        this.appId = appId;
        this.secret = secret;
    }

    /** Starts on a free loopback port and returns the base URL to give Api (tq.pay.host). */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/client/pay/", this::handle);
        server.start();
        return getUrl();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        String nonce = exchange.getRequestHeaders().getFirst("nonce");
        String timestamp = exchange.getRequestHeaders().getFirst("timestamp");
        String sign = exchange.getRequestHeaders().getFirst("sign");
        JsonObject resp;
        if (!appId.equals(optString(req, "tq_app_id"))
                || !AppUtil.sign(appId, nonce, timestamp, body, secret).equals(sign)) {
            resp = envelope(0, "签名错误", null);
        } else {
            resp = answer(exchange.getRequestURI().getPath(), req);
        }
        byte[] out = resp.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String path, JsonObject req) {
        switch (path) {
            case "/client/pay/channel": {
                JsonArray list = new JsonArray();
                list.add(channel(1, "微信支付", "wechat"));
                list.add(channel(2, "支付宝", "alipay"));
                JsonObject content = new JsonObject();
                content.add("pay_channel_list", list);
                return envelope(1, "ok", content);
            }
            case "/client/pay/order": {
                String sn = "TQ" + System.currentTimeMillis() + orderCount.incrementAndGet();
                JsonObject order = req.deepCopy();
                order.addProperty("tq_order_sn", sn);
                orders.put(sn, order);
                return envelope(1, "ok", payContent(order));
            }
            case "/client/pay/exists-order-pay":
            case "/client/pay/order-result": {
                JsonObject order = orders.get(optString(req, "tq_order_sn"));
                if (order == null) {
                    return envelope(0, "订单不存在", null);
                }
                if (path.endsWith("exists-order-pay")) {
                    return envelope(1, "ok", payContent(order));
                }
                JsonObject content = new JsonObject();
                content.addProperty("pay_status", 0);
                content.addProperty("pay_time", "");
                return envelope(1, "ok", content);
            }
            default:
                return envelope(0, "未知接口", null);
        }
    }

    private JsonObject payContent(JsonObject order) {
        String sn = order.get("tq_order_sn").getAsString();
        JsonObject payData = new JsonObject();
        payData.add("money", order.get("money"));
        payData.add("product_name", order.get("product_name"));
        payData.add("pay_channel_id", order.get("pay_channel_id"));
        JsonObject content = new JsonObject();
        content.addProperty("tq_order_sn", sn);
        content.addProperty("pay_url", getUrl() + "/pay/" + sn);
        content.add("pay_data", payData);
        return content;
    }

    private static JsonObject channel(int id, String name, String type) {
        JsonObject c = new JsonObject();
        c.addProperty("pay_channel_id", id);
        c.addProperty("show_name", name);
        c.addProperty("type", type);
        return c;
    }

    private static String optString(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonObject envelope(int ret, String msg, JsonObject content) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("msg", msg);
        o.add("content", content);
        return o;
    }
}
