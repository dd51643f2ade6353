/*
 * Holds the request fields for checking payment on an existing order: the app id, the client
 * secret and the platform order number in tqOrderSn. These are the same three fields as
 * PayOrderResultParams, and all of them stay null until set.
 */
package com.lanlator.fx.sdk.pay.api.requst;

public class PayExistsOrderParams {

    /**
     * app_id;
     */
    private String tqAppId;

    /**
     * secret;
     */
    private String tqClientSecret;

    /**
     * 平台订单号;
     */
    private String tqOrderSn;

    public String getTqAppId() {
        return tqAppId;
    }

    public String getTqClientSecret() {
        return tqClientSecret;
    }

    public String getTqOrderSn() {
        return tqOrderSn;
    }

    public void setTqAppId(String tqAppId) {
        this.tqAppId = tqAppId;
    }

    public void setTqClientSecret(String tqClientSecret) {
        this.tqClientSecret = tqClientSecret;
    }

    public void setTqOrderSn(String tqOrderSn) {
        this.tqOrderSn = tqOrderSn;
    }
}
