package com.lanlator.fx.sdk.pay;

import android.content.Context;

import com.lanlator.fx.sdk.pay.api.requst.PayChannelParams;
import com.lanlator.fx.sdk.pay.api.requst.PayExistsOrderParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderParams;
import com.lanlator.fx.sdk.pay.api.requst.PayOrderResultParams;
import com.lanlator.fx.sdk.pay.listener.PayChannelResultListener;
import com.lanlator.fx.sdk.pay.listener.PayExistOrderResultListener;
import com.lanlator.fx.sdk.pay.listener.PayOrderListener;
import com.lanlator.fx.sdk.pay.listener.PayOrderResultListener;
import com.lanlator.fx.sdk.pay.utils.AppUtil;
import com.lanlator.fx.sdk.pay.utils.LogUtils;

import java.util.HashMap;

/**
 * TQSDKCore 提供了一些核心的 API 操作，负责管理支付渠道的获取、支付订单的创建与查询、支付结果的获取等功能。
 * 作为支付 SDK 的核心功能类，提供了与支付相关的主要操作接口。
 *
 * 该类通过 TQFxSdkController 实现支付操作，能够方便地获取支付渠道、支付订单以及查询订单状态。
 *
 * 使用示例：
 * - 获取支付渠道：getPayChannel()
 * - 获取支付订单：getPayOrder()
 * - 查询支付结果：getPayOrderResult()
 */
public abstract class TQSDKCore {
    private static final String TAG = "TQSDKCore";

    // 核心支付控制器，负责管理支付相关操作
    private final TQFxSdkController instance = new TQSDKPayControllerImpl();

    /**
     * 获取支付渠道
     * @param context 上下文，用于调用支付接口
     * @param params PayChannelParams 支付渠道参数
     * @param headers 附加参数
     * @param listener PayChannelResultListener 支付渠道结果的回调接口
     */

    public void getPayChannel(Context context, PayChannelParams params, HashMap<Object, Object> headers, PayChannelResultListener listener) {
        // Logs under the TQSDKCore tag, so a call that arrives through TQSDK logs its params
        // twice, once under each tag.
        LogUtils.d(TAG, "getPayChannel == " + AppUtil.toJson(params));
        // Every operation goes to the single controller created with this object; because TQSDK is
        // a singleton, all calls share it. Context, headers and listener pass through unchanged
        // and are not checked for null here.
        instance.getPayChannel(context, params, headers,listener);
    }

    /**
     * 获取已存在的支付订单
     * @param context 上下文，用于调用支付接口
     * @param params PayExistsOrderParams 支付订单参数
     * @param headers 附加参数
     * @param listener PayExistOrderResultListener 支付订单结果的回调接口
     */

    public void getPayExistsOrderPay(Context context, PayExistsOrderParams params, HashMap<Object, Object> headers, PayExistOrderResultListener listener) {
        LogUtils.d(TAG, "getPayExistsOrderPay == " + AppUtil.toJson(params));
        // Forwarded to the shared controller as-is, with no checks of its own.
        instance.getPayExistsOrderPay(context, params, headers, listener);
    }

    /**
     * 创建订单
     * @param context 上下文，用于调用支付接口
     * @param params PayOrderParams 支付订单参数
     * @param headers 附加参数
     * @param listener PayOrderListener 支付订单回调接口
     */
    public void getPayOrder(Context context, PayOrderParams params, HashMap<Object, Object> headers, PayOrderListener listener) {
        LogUtils.d(TAG, "getPayOrder == " + AppUtil.toJson(params));
        // Order creation is forwarded as-is; app ID and secret are expected to be filled in before
        // this point.
        instance.getPayOrder(context, params, headers, listener);
    }

    /**
     * 查询订单结果
     * @param context 上下文，用于调用支付接口
     * @param params PayOrderResultParams 订单结果查询参数
     * @param headers 附加参数
     * @param listener PayOrderResultListener 支付订单结果回调
     */
    public void getPayOrderResult(Context context, PayOrderResultParams params, HashMap<Object, Object> headers, PayOrderResultListener listener) {
        LogUtils.d(TAG, "getPayOrderResult == " + AppUtil.toJson(params));
        // The result query is forwarded as-is; the listener is handed to the controller unchanged.
        instance.getPayOrderResult(context, params, headers, listener);
    }

}
