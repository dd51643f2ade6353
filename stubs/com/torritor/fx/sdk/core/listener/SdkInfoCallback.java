package com.torritor.fx.sdk.core.listener;

import com.torritor.fx.sdk.core.entity.FxSdkInfo;

/**
 * Stand-in for the aggregation SDK's device-info listener (a host SDK that can't be had here).
 */
public interface SdkInfoCallback {
    void loadMsg(boolean status, FxSdkInfo info, String errMsg);
}
