/*
 * Sends four signed payment requests to the pay backend: listing pay channels, paying an existing
 * order, creating an order and querying an order's result. Each method follows the same steps. It
 * builds a parameter map keyed by tq_app_id, merges in the caller's extra map, serializes the map
 * to JSON, signs it, and posts it asynchronously through the one shared Api instance. Each
 * response callback maps a ret of 1 to the listener's success callback and maps every other
 * outcome to its failure callback.
 */
package com.lanlator.fx.sdk.pay;

import android.content.Context;
import android.text.TextUtils;

import com.lanlator.fx.sdk.pay.api.Api;
import com.lanlator.fx.sdk.pay.api.EntityCallback;
import com.lanlator.fx.sdk.pay.api.Resp;
import com.lanlator.fx.sdk.pay.api.requst.PayChannelParams;
import com.lanlator.fx.sdk.pay.api.requst.PayExistsOrderParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderResultParams;
import com.lanlator.fx.sdk.pay.api.respon.PayChannelBean;
import com.lanlator.fx.sdk.pay.api.respon.PayExistsOrderPayBean;
import com.lanlator.fx.sdk.pay.api.respon.PayOrderBean;
import com.lanlator.fx.sdk.pay.api.respon.PayOrderResultBean;
import com.lanlator.fx.sdk.pay.entity.FxResult;
import com.lanlator.fx.sdk.pay.listener.PayChannelResultListener;
import com.lanlator.fx.sdk.pay.listener.PayExistOrderResultListener;
import com.lanlator.fx.sdk.pay.listener.PayOrderListener;
import com.lanlator.fx.sdk.pay.listener.PayOrderResultListener;
import com.lanlator.fx.sdk.pay.utils.AppUtil;
import com.lanlator.fx.sdk.pay.utils.LogUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 描    述： 支付 SDK 接口实现
 */
public class TQSDKPayControllerImpl implements TQFxSdkController {

    /**
     * Log tag shared by all request and callback log lines in this class.
     */
    private static final String TAG = TQSDKPayControllerImpl.class.getSimpleName();

    /**
     * Built once per controller instance from the host returned by Api.getHostUrl(), then reused
     * by all four request methods.
     */
    private final Api defaultApi = Api.createWithTimeout(Api.getHostUrl());

    /**
     * 获取支付渠道
     */
    @Override
    public void getPayChannel(Context context, PayChannelParams params, HashMap<Object, Object> hashMap, PayChannelResultListener resultListener) {

        HashMap<Object, Object> parmsMap = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the value
        // held by the TQSDK singleton; the same rule applies to the app id below.
        String tqClientSecret = !TextUtils.isEmpty(params.getTqClientSecret()) ? params.getTqClientSecret() : TQSDK.getInstance().getTqClientSecret();
        String tqAppId = !TextUtils.isEmpty(params.getTqAppId()) ? params.getTqAppId() : TQSDK.getInstance().getTqAppId();
        parmsMap.put("tq_app_id", tqAppId);

        // The extra map is merged after the fixed keys, so a caller entry with an equal key
        // replaces the fixed one. The signature still uses the local tqAppId, even if the body's
        // tq_app_id is replaced.
        if (null != hashMap) {
            parmsMap.putAll(hashMap);
        }

        // 生成请求参数-------------------
        String nonce = AppUtil.generateRandomString(32);
        // Millisecond epoch time, sent with the nonce so that each signed request carries its own
        // pair.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Serialization runs after every put and putAll, so the signed text includes the caller's
        // extra entries; moving this line earlier would leave them out of the signature.
        String json = AppUtil.toJson(parmsMap);
        // The signature covers the same json string that becomes the body below, so the body must
        // not be rebuilt or re-serialized after this point.
        String sign = AppUtil.sign(tqAppId, nonce, timestamp, json, tqClientSecret);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The body is created from the exact string that was signed, with the media type declaring
        // UTF-8.
        RequestBody requestBody = RequestBody.create(json, mediaType);
        LogUtils.d(TAG, "getPayChannel == params =" + AppUtil.toJson(params) + "-----json = " + json);

        // Nonce, timestamp and signature travel as separate arguments alongside the JSON body; the
        // Content-Type string is passed explicitly as well.
        Call<Resp<PayChannelBean>> orderCall = defaultApi.payChannel(nonce, timestamp, sign, "application/json; charset=utf-8", requestBody);

        // enqueue returns at once, so this method returns before any listener callback runs; the
        // listener hears the result only through the callbacks below.
        orderCall.enqueue(new EntityCallback<Resp<PayChannelBean>>() {
            @Override
            public void onReqFailure(Call<Resp<PayChannelBean>> call, Throwable t) throws Exception {
                LogUtils.i(TAG, "getPayChannel == onReqFailure =" + t.getMessage());
                // Transport failures pass only the throwable's message, which can be null, under
                // FxResult.FAILURE.
                resultListener.onReqFailure(FxResult.FAILURE, t.getMessage());
            }

            @Override
            public void onReqSuccess(Call<Resp<PayChannelBean>> call, Resp<PayChannelBean> resp) throws Exception {
                LogUtils.i(TAG, "getPayChannel == onReqSuccess =" + AppUtil.toJson(resp));
                // A ret of exactly 1 counts as success; any other value, e.g. 0, goes to the
                // failure branch even though the HTTP call itself completed.
                if (1 == resp.getRet()) {
                    // The listener receives both the whole response serialized to JSON and the
                    // typed content object.
                    resultListener.onReqSuccess(FxResult.SUCCESS, AppUtil.toJson(resp), resp.getContent());
                } else {
                    // Server-side rejections hand the listener the full response JSON instead of a
                    // throwable message, so failure text differs by cause.
                    resultListener.onReqFailure(FxResult.FAILURE, AppUtil.toJson(resp));
                }
            }
        });

    }

    /**
     * 付款 已存在的订单信息
     */
    @Override
    public void getPayExistsOrderPay(Context context, PayExistsOrderParams params, HashMap<Object, Object> hashMap, PayExistOrderResultListener resultListener) {
        HashMap<Object, Object> parmsMap = new HashMap<>();

        String tqClientSecret = !TextUtils.isEmpty(params.getTqClientSecret()) ? params.getTqClientSecret() : TQSDK.getInstance().getTqClientSecret();
        String tqAppId = !TextUtils.isEmpty(params.getTqAppId()) ? params.getTqAppId() : TQSDK.getInstance().getTqAppId();

        parmsMap.put("tq_app_id", tqAppId);
        // The order serial number identifies which existing order to pay; it is written before the
        // extra map is merged, so an equal key in that map replaces it.
        parmsMap.put("tq_order_sn", params.getTqOrderSn());

        if (null != hashMap) {
            parmsMap.putAll(hashMap);
        }

        // 生成请求参数-------------------
        String nonce = AppUtil.generateRandomString(32);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String json = AppUtil.toJson(parmsMap);
        String sign = AppUtil.sign(tqAppId, nonce, timestamp, json, tqClientSecret);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(json, mediaType);
        LogUtils.d(TAG, "getPayExistsOrderPay == params =" + AppUtil.toJson(params) + "-----json = " + json);

        // Signing and body rules are the same as in getPayChannel; only the endpoint and the
        // response type differ.
        Call<Resp<PayExistsOrderPayBean>> orderCall = defaultApi.payExistsOrderPay(nonce, timestamp, sign, "application/json; charset=utf-8", requestBody);

        orderCall.enqueue(new EntityCallback<Resp<PayExistsOrderPayBean>>() {
            @Override
            public void onReqFailure(Call<Resp<PayExistsOrderPayBean>> call, Throwable t) throws Exception {
                LogUtils.i(TAG, "getPayExistsOrderPay == onReqFailure =" + t.getMessage());
                resultListener.onReqFailure(FxResult.FAILURE, t.getMessage());
            }

            @Override
            public void onReqSuccess(Call<Resp<PayExistsOrderPayBean>> call, Resp<PayExistsOrderPayBean> resp) throws Exception {
                LogUtils.i(TAG, "getPayExistsOrderPay == onReqSuccess =" + AppUtil.toJson(resp));
                // Same success rule as the other calls: only ret equal to 1 reaches onReqSuccess.
                if (1 == resp.getRet()) {
                    resultListener.onReqSuccess(FxResult.SUCCESS, AppUtil.toJson(resp), resp.getContent());
                } else {
                    resultListener.onReqFailure(FxResult.FAILURE, AppUtil.toJson(resp));
                }
            }
        });

    }


    /**
     * 创建订单
     */
    @Override
    public void getPayOrder(Context context, PayOrderParams params, HashMap<Object, Object> hashMap, PayOrderListener resultListener) {
        HashMap<Object, Object> parmsMap = new HashMap<>();

        String tqClientSecret = !TextUtils.isEmpty(params.getTqClientSecret()) ? params.getTqClientSecret() : TQSDK.getInstance().getTqClientSecret();
        String tqAppId = !TextUtils.isEmpty(params.getTqAppId()) ? params.getTqAppId() : TQSDK.getInstance().getTqAppId();
        parmsMap.put("tq_app_id", tqAppId);
        // These fields are always put, even when a getter returns null; what the JSON then holds
        // for them depends on AppUtil.toJson.
        parmsMap.put("game_order_sn", params.getGameOrderSn());
        parmsMap.put("user_id", params.getUserId());
        parmsMap.put("role_id", params.getRoleId());
        parmsMap.put("role_name", params.getRoleName());
        parmsMap.put("product_id", params.getProductId());
        parmsMap.put("product_name", params.getProductName());
        parmsMap.put("server_id", params.getServerId());
        parmsMap.put("server_name", params.getServerName());
        parmsMap.put("money", params.getMoney());
        parmsMap.put("pay_channel_id", params.getPayChannelId());
        parmsMap.put("company_order_sn", params.getCompanyOrderSn());

        // The notify URL, ip and extra fields below are sent only when non-null.
        if (null != params.getCompanyNotifyUrl()) {
            parmsMap.put("company_notify_url", params.getCompanyNotifyUrl());
        }
        if (null != params.getIp()) {
            parmsMap.put("ip", params.getIp());
        }
        if (null != params.getExtra()) {
            parmsMap.put("extra", params.getExtra());
        }
        if (TextUtils.isEmpty(params.getOs())) {
            parmsMap.put("os", "android");
        }
        // Zero is treated as "not set", so an expiry of 0 is never sent; any nonzero value, e.g.
        // 1800000, is sent as given.
        if (0 != params.getExpireTimestampMillis()) {
            parmsMap.put("expire_timestamp_millis", params.getExpireTimestampMillis());
        }
        if (null != params.getSyncNotifyUrl()) {
            parmsMap.put("sync_notify_url", params.getSyncNotifyUrl());
        }
        if (null != params.getCancelUrl()) {
            parmsMap.put("cancel_url", params.getCancelUrl());
        }
        // The same zero-means-absent rule applies here: the flag is sent only when nonzero.
        if (0 != params.getUseCompanyOrder()) {
            parmsMap.put("use_company_order", params.getUseCompanyOrder());
        }

        // Merged last, so the caller's map can replace any of the order fields above before
        // signing, e.g. a "money" entry here wins over params.getMoney().
        if (null != hashMap) {
            parmsMap.putAll(hashMap);
        }

        // 生成请求参数-------------------
        String nonce = AppUtil.generateRandomString(32);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String json = AppUtil.toJson(parmsMap);
        String sign = AppUtil.sign(tqAppId, nonce, timestamp, json, tqClientSecret);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(json, mediaType);
        LogUtils.d(TAG, "getPayOrder == params =" + AppUtil.toJson(params) + "-----json = " + json);

        // Goes to the payOrder endpoint; signing and headers follow the same scheme as the other
        // three methods.
        Call<Resp<PayOrderBean>> orderCall = defaultApi.payOrder(nonce, timestamp, sign, "application/json; charset=utf-8", requestBody);

        orderCall.enqueue(new EntityCallback<Resp<PayOrderBean>>() {
            @Override
            public void onReqFailure(Call<Resp<PayOrderBean>> call, Throwable t) throws Exception {
                LogUtils.i(TAG, "getPayOrder == onReqFailure =" + t.getMessage());
                resultListener.onReqFailure(FxResult.FAILURE, t.getMessage());
            }

            @Override
            public void onReqSuccess(Call<Resp<PayOrderBean>> call, Resp<PayOrderBean> resp) throws Exception {
                LogUtils.i(TAG, "getPayOrder == onReqSuccess =" + AppUtil.toJson(resp));
                // On success the content carries the created order data; on any other ret the
                // listener gets the raw response JSON.
                if (1 == resp.getRet()) {
                    resultListener.onReqSuccess(FxResult.SUCCESS, AppUtil.toJson(resp), resp.getContent());
                } else {
                    resultListener.onReqFailure(FxResult.FAILURE, AppUtil.toJson(resp));
                }

            }
        });
    }

    /**
     * 获取支付结果
     */
    @Override
    public void getPayOrderResult(Context context, PayOrderResultParams params, HashMap<Object, Object> hashMap, PayOrderResultListener resultListener) {
        HashMap<Object, Object> parmsMap = new HashMap<>();
        String tqClientSecret = !TextUtils.isEmpty(params.getTqClientSecret()) ? params.getTqClientSecret() : TQSDK.getInstance().getTqClientSecret();
        String tqAppId = !TextUtils.isEmpty(params.getTqAppId()) ? params.getTqAppId() : TQSDK.getInstance().getTqAppId();

        parmsMap.put("tq_app_id", tqAppId);
        // The result query is keyed by the serial number of the order being checked; it is put
        // before the caller's map, which can replace it.
        parmsMap.put("tq_order_sn", params.getTqOrderSn());

        if (null != hashMap) {
            parmsMap.putAll(hashMap);
        }

        // 生成请求参数-------------------
        String nonce = AppUtil.generateRandomString(32);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String json = AppUtil.toJson(parmsMap);
        String sign = AppUtil.sign(tqAppId, nonce, timestamp, json, tqClientSecret);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(json, mediaType);
        LogUtils.d(TAG, "getPayOrderResult == params =" + AppUtil.toJson(params) + "-----json = " + json);

        // Same signed-request pattern, aimed at the payOrderResult endpoint.
        Call<Resp<PayOrderResultBean>> orderCall = defaultApi.payOrderResult(nonce, timestamp, sign, "application/json; charset=utf-8", requestBody);

        orderCall.enqueue(new EntityCallback<Resp<PayOrderResultBean>>() {
            @Override
            public void onReqFailure(Call<Resp<PayOrderResultBean>> call, Throwable t) throws Exception {
                LogUtils.i(TAG, "getPayOrderResult == onReqFailure =" + t.getMessage());
                resultListener.onReqFailure(FxResult.FAILURE, t.getMessage());
            }

            @Override
            public void onReqSuccess(Call<Resp<PayOrderResultBean>> call, Resp<PayOrderResultBean> resp) throws Exception {
                LogUtils.i(TAG, "getPayOrderResult == onReqSuccess =" + AppUtil.toJson(resp));
                // A ret of 1 reports a successful query, not necessarily a paid order; the payment
                // status, if any, lives in the content passed to the listener.
                if (1 == resp.getRet()) {
                    resultListener.onReqSuccess(FxResult.SUCCESS, AppUtil.toJson(resp), resp.getContent());
                } else {
                    resultListener.onReqFailure(FxResult.FAILURE, AppUtil.toJson(resp));
                }

            }
        });

    }


}
