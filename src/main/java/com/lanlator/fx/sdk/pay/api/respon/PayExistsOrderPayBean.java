/*
 * Parses the content of the exists-order-pay response: a pay URL, the platform order number, and
 * pay_data. pay_data is kept as a raw JsonElement, so any JSON shape is accepted.
 */
package com.lanlator.fx.sdk.pay.api.respon;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayExistsOrderPayBean implements Serializable {
    @SerializedName("pay_data")
    private JsonElement payData;
    @SerializedName("pay_url")
    private String payUrl;
    @SerializedName("tq_order_sn")
    private String tqOrderSn;

    /**
     * Returns pay_data only when it is a JSON object. Null, JSON null, an array or a primitive all
     * give a new empty JsonObject. Callers therefore never get null, but they cannot tell missing
     * data from empty data, and any change made to that fresh object is lost.
     */
    public JsonObject getPayDate() {

        if (payData != null && payData.isJsonObject()) {
            return payData.getAsJsonObject();
        }
        return new JsonObject();
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getTqOrderSn() {
        return tqOrderSn;
    }

    public void setPayData(JsonElement payData) {
        this.payData = payData;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setTqOrderSn(String tqOrderSn) {
        this.tqOrderSn = tqOrderSn;
    }
}
