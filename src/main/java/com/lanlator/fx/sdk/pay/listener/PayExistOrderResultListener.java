/*
 * Receives an existing order's pay data: the raw JSON and PayExistsOrderPayBean on success, or a
 * failure message.
 */
package com.lanlator.fx.sdk.pay.listener;

import com.lanlator.fx.sdk.pay.api.respon.PayExistsOrderPayBean;
import com.lanlator.fx.sdk.pay.entity.FxResult;

/**
 * 已存在订单的支付数据回调
 */
public interface PayExistOrderResultListener {

    void onReqSuccess(FxResult result, String json, PayExistsOrderPayBean bean);

    void onReqFailure(FxResult result, String msg);
}
