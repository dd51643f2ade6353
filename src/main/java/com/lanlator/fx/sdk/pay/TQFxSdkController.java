/*
 * Declares the four pay requests: pay channels, an existing order's pay data, order creation and
 * an order's result. Each takes a Context, its own params type, an extra HashMap and the listener
 * type that matches it, which receives onReqSuccess with the JSON and parsed bean or onReqFailure
 * with a message.
 */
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

import java.util.HashMap;

/**
 * 支付 SDK 控制器接口，TQSDKPayControllerImpl 实现
 */
public interface TQFxSdkController {

    void getPayChannel(Context context, PayChannelParams params, HashMap<Object, Object> hashMap, PayChannelResultListener resultListener);

    void getPayExistsOrderPay(Context context, PayExistsOrderParams params, HashMap<Object, Object> hashMap, PayExistOrderResultListener resultListener);

    void getPayOrder(Context context, PayOrderParams params, HashMap<Object, Object> hashMap, PayOrderListener resultListener);

    void getPayOrderResult(Context context, PayOrderResultParams params, HashMap<Object, Object> hashMap, PayOrderResultListener resultListener);
}
