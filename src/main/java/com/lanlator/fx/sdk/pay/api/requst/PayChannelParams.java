/*
 * Holds the two request fields for looking up payment channels, the app id and the client secret.
 * Each stays null until its setter is called.
 */
package com.lanlator.fx.sdk.pay.api.requst;

public class PayChannelParams {

    /**
     * app_id;
     */
    private String tqAppId;

    /**
     * secret;
     */
    private String tqClientSecret;

    public String getTqAppId() {
        return tqAppId;
    }

    public String getTqClientSecret() {
        return tqClientSecret;
    }

    public void setTqAppId(String tqAppId) {
        this.tqAppId = tqAppId;
    }

    public void setTqClientSecret(String tqClientSecret) {
        this.tqClientSecret = tqClientSecret;
    }
}
