package com.torritor.fx.sdk.core.entity;

/**
 * Stand-in for the aggregation SDK's pay result (a host SDK that can't be had here).
 */
public enum FxPayResult {
    SUCCESS, FAILURE
}
