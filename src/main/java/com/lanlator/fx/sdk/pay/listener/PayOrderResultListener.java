/*
 * Receives an order's result query: the raw JSON and PayOrderResultBean on success, or a failure
 * message.
 */
package com.lanlator.fx.sdk.pay.listener;

import com.lanlator.fx.sdk.pay.api.respon.PayOrderResultBean;
import com.lanlator.fx.sdk.pay.entity.FxResult;

/**
 * 订单结果回调
 */
public interface PayOrderResultListener {

    void onReqSuccess(FxResult result, String json, PayOrderResultBean bean);

    void onReqFailure(FxResult result, String msg);
}
