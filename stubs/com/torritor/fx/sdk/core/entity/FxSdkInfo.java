package com.torritor.fx.sdk.core.entity;

/**
 * Stand-in for the aggregation SDK's device info (a host SDK that can't be had here).
 */
public class FxSdkInfo {

    private String imei;
    private String oaid;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOaid() {
        return oaid;
    }
}
