package com.torritor.fx.sdk.core.listener;

/**
 * Stand-in for the aggregation SDK's splash listener (a host SDK that can't be had here); the
 * plug-in only takes it.
 */
public interface FxSplashListener {
}
