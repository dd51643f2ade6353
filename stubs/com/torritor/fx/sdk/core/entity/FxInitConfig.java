package com.torritor.fx.sdk.core.entity;

/**
 * Stand-in for the aggregation SDK's init settings (a host SDK that can't be had here); the
 * plug-in only takes it.
 */
public class FxInitConfig {
}
