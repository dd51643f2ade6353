/*
 * Groups static helpers used around payment requests: Retrofit factories that share one Gson
 * setup, HMAC-SHA256 request signing, checks of request parameter objects before they are sent,
 * and random string generation. It also holds Android helpers for dp conversion, manifest
 * meta-data lookup, finding a local IPv4 address and ending the app's processes. To end the
 * processes, exitApp asks the nested AppProcessFinder for the process ids that share the package
 * name. The only shared state is the single Gson instance, used by toJson and both Retrofit
 * factories, so the methods can be called in any order.
 */
package com.lanlator.fx.sdk.pay.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.digest.HMac;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanlator.fx.sdk.pay.api.requst.PayChannelParams;
import com.lanlator.fx.sdk.pay.api.requst.PayExistsOrderParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderResultParams;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppUtil {
    /**
     * Null fields are written out as JSON null instead of being dropped, and Date fields use the
     * pattern given here, for request bodies and responses alike.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Scales by the display density: on a density of 2.0, a dipValue of 16 gives 32.0. The float
     * is not rounded, so callers that need whole pixels must round or cast it.
     */
    public static float dp2px(Context context, int dipValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Finishes the activity, kills every non-zero process id whose name equals the package name,
     * then calls System.exit(0). On success the process ends, so code after the call is not meant
     * to run.
     */
    public static void exitApp(Activity activity) {
        activity.finish();
        try {
            List<Integer> pids = AppProcessFinder.getAppProcessIds(activity);
            // finish() was already called above; this second call runs only if the activity has
            // not entered the finishing state.
            if (!activity.isFinishing()) {
                activity.finish();
            }
            Iterator<Integer> pidIterator = pids.iterator();
            while (pidIterator.hasNext()) {
                int pid = pidIterator.next();
                if (pid != 0) {
                    Process.killProcess(pid);
                }
            }
            System.exit(0);
        } catch (Exception e) {
            // Failures while exiting are ignored.
        }
    }

    /**
     * Walks interfaces and their addresses in the order the platform reports them and returns the
     * first IPv4 address that is not loopback; IPv6 addresses are skipped. If none is found, or
     * enumeration throws SocketException, the string "0" is returned rather than null.
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            Enumeration<InetAddress> inetAddresses;
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * defValue is returned only when the package lookup fails or the app has no meta-data bundle;
     * a key that is absent yields null. Non-string values become text through String.valueOf, so
     * an integer 123 becomes "123".
     */
    public static String getMetaData(Context ctx, String metaName, String defValue) {
        try {
            PackageManager packageManager = ctx.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData == null) {
                return defValue;
            }

            Object value = metaData.get(metaName);
            if (value == null) {
                return null;
            }

            String text = String.valueOf(value);
            // An "id=" prefix is stripped, so "id= 42 " ends as "42" after the trims.
            if (text.startsWith("id=")) {
                text = text.substring(3).trim();
            }

            return text.trim();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return defValue;
        }
    }

    /**
     * Returns null if JSONObject.put throws.
     */
    public static JSONObject json(String key, String value) {
        try {
            JSONObject object = new JSONObject();
            object.put(key, value);
            return object;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as the two-argument form, with the fixed key "msg".
     */
    public static JSONObject json(String value) {
        try {
            JSONObject object = new JSONObject();
            object.put("msg", value);
            return object;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Retrofit makeRetrofit(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .build();
    }

    /**
     * One value, in seconds, is used for the connect, read and write timeouts; with OkHttp, 0
     * means no timeout for each of them.
     */
    public static Retrofit makeRetrofitWithTimeout(String url, int second) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(second, TimeUnit.SECONDS)
                .readTimeout(second, TimeUnit.SECONDS)
                .writeTimeout(second, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .client(okHttpClient)
                .build();
    }

    // HMAC-SHA256 over body, app id, nonce and timestamp, as hex.
    public static String sign(String tqAppId, String nonce, String timestamp, String body, String secret) {
        // Fields are joined with no separator: body "{}", app id "a1", nonce "n" and timestamp "t"
        // give the signed text "{}a1nt". A null argument is joined as the text "null".
        String param = body + tqAppId + nonce + timestamp;
        HMac mac = SecureUtil.hmacSha256(secret);
        return mac.digestHex(param);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Checks the fields of a recognised request type in a fixed order and returns the message for
     * the first one that is empty, or zero for money and pay channel id; only that one problem is
     * reported. If all fields are present, or the object is of any other type, the fixed success
     * text is returned, so callers must compare against that exact string. A negative amount
     * passes, because only zero is rejected.
     */
    public static String checkParams(Object params) {
        try {
            if (params == null) {
                return "params不能为空";
            } else {
                if (params instanceof PayChannelParams) {
                    if (TextUtils.isEmpty(((PayChannelParams) params).getTqAppId())) {
                        return "tq_app_id不能为空";
                    }

                    if (TextUtils.isEmpty(((PayChannelParams) params).getTqClientSecret())) {
                        return "tq_client_secret不能为空";
                    }
                } else if (params instanceof PayOrderParams) {
                    if (TextUtils.isEmpty(((PayOrderParams) params).getTqAppId())) {
                        return "tq_app_id不能为空";
                    }

                    if (TextUtils.isEmpty(((PayOrderParams) params).getTqClientSecret())) {
                        return "tq_client_secret不能为空";
                    }

                    if (TextUtils.isEmpty(((PayOrderParams) params).getGameOrderSn())) {
                        return "gameOrderSn不能为空";
                    }

                    if (TextUtils.isEmpty(((PayOrderParams) params).getUserId())) {
                        return "user_id不能为空";
                    }

                    if (TextUtils.isEmpty(((PayOrderParams) params).getRoleId())) {
                        return "role_id不能为空";
                    }

                    if (TextUtils.isEmpty(((PayOrderParams) params).getRoleName())) {
                        return "role_name不能为空";
                    }

                    if (TextUtils.isEmpty(((PayOrderParams) params).getProductId())) {
                        return "product_id不能为空";
                    }

                    if (TextUtils.isEmpty(((PayOrderParams) params).getProductName())) {
                        return "product_name不能为空";
                    }

                    if (TextUtils.isEmpty(((PayOrderParams) params).getServerId())) {
                        return "server_id不能为空";
                    }

                    if (TextUtils.isEmpty(((PayOrderParams) params).getServerName())) {
                        return "server_name不能为空";
                    }

                    if (((PayOrderParams) params).getMoney() == 0) {
                        return "money不能为0";
                    }

                    if (((PayOrderParams) params).getPayChannelId() == 0) {
                        return "pay_channel_id不能为0";
                    }

                    if (TextUtils.isEmpty(((PayOrderParams) params).getCompanyOrderSn())) {
                        return "company_order_sn不能为空";
                    }
                } else if (params instanceof PayExistsOrderParams) {
                    if (TextUtils.isEmpty(((PayExistsOrderParams) params).getTqAppId())) {
                        return "tq_app_id不能为空";
                    }

                    if (TextUtils.isEmpty(((PayExistsOrderParams) params).getTqClientSecret())) {
                        return "tq_client_secret不能为空";
                    }

                    if (TextUtils.isEmpty(((PayExistsOrderParams) params).getTqOrderSn())) {
                        return "tq_order_sn不能为空";
                    }
                } else if (params instanceof PayOrderResultParams) {
                    if (TextUtils.isEmpty(((PayOrderResultParams) params).getTqAppId())) {
                        return "tq_app_id不能为空";
                    }
                    if (TextUtils.isEmpty(((PayOrderResultParams) params).getTqClientSecret())) {
                        return "tq_client_secret不能为空";
                    }

                    if (TextUtils.isEmpty(((PayOrderResultParams) params).getTqOrderSn())) {
                        return "tq_order_sn不能为空";
                    }

                }
                return "请求参数检测通过";
            }
        } catch (Exception e) {
            // An exception from a getter becomes a message starting with "Exception =", which also
            // differs from the success text.
            Log.d("AppUtil", "checkParams: e = " + e.getMessage());
            return "Exception =" + e.getMessage();
        }
    }

    /**
     * Each character is drawn uniformly from 62 letters and digits, so length 8 gives about 47.6
     * bits of randomness. Length 0 yields an empty string, and a negative length makes the
     * StringBuilder constructor throw.
     */
    public static String generateRandomString(int length) {
        String characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char randomChar = characters.charAt(random.nextInt(characters.length()));
            builder.append(randomChar);
        }
        return builder.toString();
    }

    /**
     * A process is matched only when its name equals the package name exactly, so a process named
     * with a ":suffix" is left out. A null or empty process list gives an empty result.
     */
    public static final class AppProcessFinder {

        public static List<Integer> getAppProcessIds(Context context) {
            List<Integer> pids = new ArrayList<>();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            Iterator<ActivityManager.RunningAppProcessInfo> it = (processes != null && !processes.isEmpty()) ? processes.iterator() : null;
            if (it != null) {
                String pkgName = context.getPackageName();

                while (it.hasNext()) {
                    ActivityManager.RunningAppProcessInfo next = it.next();
                    if (next.processName.equals(pkgName)) {
                        pids.add(next.pid);
                    }
                }
            }
            return pids;
        }
    }
}
