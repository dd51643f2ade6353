/*
 * Outcome tag handed to each pay listener with its result data.
 */
package com.lanlator.fx.sdk.pay.entity;

/**
 * 请求结果
 */
public enum FxResult {
    SUCCESS,
    FAILURE
}
