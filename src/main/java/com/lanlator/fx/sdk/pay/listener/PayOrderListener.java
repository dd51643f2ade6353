/*
 * Receives order creation: the raw JSON and PayOrderBean on success, or a failure message.
 */
package com.lanlator.fx.sdk.pay.listener;

import com.lanlator.fx.sdk.pay.api.respon.PayOrderBean;
import com.lanlator.fx.sdk.pay.entity.FxResult;

/**
 * 创建订单回调
 */
public interface PayOrderListener {

    void onReqSuccess(FxResult result, String json, PayOrderBean bean);

    void onReqFailure(FxResult result, String msg);
}
