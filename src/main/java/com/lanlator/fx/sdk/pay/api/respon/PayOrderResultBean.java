/*
 * Parses the content of the order-result response. pay_status is a boxed Integer that is null when
 * absent, and pay_time keeps the raw string the service sent, with no date parsing.
 */
package com.lanlator.fx.sdk.pay.api.respon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayOrderResultBean implements Serializable {
    @SerializedName("pay_status")
    private Integer payStatus;
    @SerializedName("pay_time")
    private String payTime;

    public Integer getPayStatus() {
        return payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
