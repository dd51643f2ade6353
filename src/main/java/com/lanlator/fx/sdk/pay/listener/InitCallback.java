/*
 * Pay SDK init answer: onSuccess with a result, or onFailure with a code and message.
 */
package com.lanlator.fx.sdk.pay.listener;

/**
 * 初始化回调
 */
public interface InitCallback {

    void onSuccess(Object result);

    void onFailure(int code, String msg);
}
