package com.oblelio.fusionsdk.entity;

import java.util.Map;

/**
 * Stand-in for the fusion SDK's channel account (a fusion SDK that can't be had here): the channel
 * user id and the values the fusion login server signs in with.
 */
public class ApiLoginAccount {

    private final String uid;
    private final Map<String, String> params;

    public ApiLoginAccount(String uid, Map<String, String> params) {
        this.uid = uid;
        this.params = params;
    }

    public String getUid() {
        return uid;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
