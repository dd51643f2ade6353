package com.torritor.fx.sdk.core.entity;

/**
 * Stand-in for the aggregation SDK's user state (a host SDK that can't be had here): whether the
 * plug-in has inited.
 */
public class FxUserBean {

    private static final FxUserBean INSTANCE = new FxUserBean();

    private boolean isInit;

    public static FxUserBean getInstance() {
        return INSTANCE;
    }

    public boolean isInit() {
        return isInit;
    }

    public void setIsInit(boolean isInit) {
        this.isInit = isInit;
    }
}
