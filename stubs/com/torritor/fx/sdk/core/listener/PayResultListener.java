package com.torritor.fx.sdk.core.listener;

import com.torritor.fx.sdk.core.entity.FxPayResult;

/**
 * Stand-in for the aggregation SDK's pay listener (a host SDK that can't be had here).
 */
public interface PayResultListener {
    void finish(FxPayResult result, String msg);
}
