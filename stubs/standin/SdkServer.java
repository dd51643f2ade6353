package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the channel SDK's server (an SDK back end that can't be had here): a plain HTTP
 * server on loopback under /sdk/. It decodes the Base64 JSON body, keeps each request it is handed
 * in received ("path {json}"), checks md5_sign (the other values in key order joined, trimmed, the
 * sign key appended, MD5) and answers Base64 JSON {code, msg, data}: code 200 for
 * User/bind_or_create_sub_promote (with a promote made from dy_identifier and type) and for
 * Advert/upload_data, 404 for another path, 1001 for a bad sign. A body that is not Base64 JSON
 * gets no answer.
 */
public class SdkServer {

    public final List<String> received = new CopyOnWriteArrayList<>();
    private final String signKey;
    private HttpServer server;

    public SdkServer(String signKey) {
        this.signKey = signKey;
    }

    /** Starts on a free loopback port and returns the base URL to give ApiConfig (weldatra.sdk.host). */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sdk/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/sdk/".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject resp = new JSONObject();
        try {
            JSONObject req = new JSONObject(new String(Base64.getMimeDecoder().decode(body.trim()), StandardCharsets.UTF_8));
            received.add(path + " " + req);
            if (!sign(req).equals(req.optString("md5_sign"))) {
                resp.put("code", 1001).put("msg", "签名错误");
            } else if (path.equals("User/bind_or_create_sub_promote")) {
                String channel = req.getString("dy_identifier");
                JSONObject data = new JSONObject()
                        .put("promote_id", channel + "-" + req.getString("type"))
                        .put("promote_account", "sub_" + channel);
                resp.put("code", 200).put("msg", "ok").put("data", data);
            } else if (path.equals("Advert/upload_data")) {
                resp.put("code", 200).put("msg", "ok");
            } else {
                resp.put("code", 404).put("msg", "未知接口");
            }
        } catch (JSONException e) {
            throw new IOException("not a JSON body: " + body, e);
        }
        byte[] out = Base64.getEncoder().encode(resp.toString().getBytes(StandardCharsets.UTF_8));
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private String sign(JSONObject req) throws JSONException {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Iterator<String> it = req.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!key.equals("md5_sign")) {
                sorted.put(key, req.getString(key));
            }
        }
        String plain = String.join("", sorted.values()).trim() + signKey;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
