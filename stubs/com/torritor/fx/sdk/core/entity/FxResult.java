package com.torritor.fx.sdk.core.entity;

/**
 * Stand-in for the aggregation SDK's login result (a host SDK that can't be had here).
 */
public enum FxResult {
    SUCCESS, FAILURE
}
