/*
 * Carries sign-in data: the constructor fixes authData, userId and userName, and setters fill the
 * other fields afterwards, so those fields stay null until they are set.
 */
package com.torritor.fx.sdk.core.entity;

/**
 * Stand-in for the aggregation SDK's sign-in data (a host SDK that can't be had here), which the
 * host hands on to its server to check the login.
 */
public class FxAuthInfo {

    private final String authData;
    private final String userId;
    private final String userName;
    private String appKey;
    private String extInfo;
    private String channel;
    private String gameId;
    private String gameSecret;
    private String imei;
    private String oaid;

    public FxAuthInfo(String authData, String userId, String userName) {
        this.authData = authData;
        this.userId = userId;
        this.userName = userName;
    }

    public String getAuthData() {
        return authData;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameSecret() {
        return gameSecret;
    }

    public void setGameSecret(String gameSecret) {
        this.gameSecret = gameSecret;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
