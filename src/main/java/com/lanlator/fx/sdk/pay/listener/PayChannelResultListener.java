/*
 * Receives the pay channel query: the raw JSON and parsed PayChannelBean on success, or a failure
 * message.
 */
package com.lanlator.fx.sdk.pay.listener;

import com.lanlator.fx.sdk.pay.api.respon.PayChannelBean;
import com.lanlator.fx.sdk.pay.entity.FxResult;

/**
 * 支付渠道结果回调
 */
public interface PayChannelResultListener {

    void onReqSuccess(FxResult result, String json, PayChannelBean bean);

    void onReqFailure(FxResult result, String msg);
}
