package com.torritor.fx.sdk.core.listener;

/**
 * Stand-in for the aggregation SDK's init listener (a host SDK that can't be had here).
 */
public interface InitCallback {
    void initFinish();
}
