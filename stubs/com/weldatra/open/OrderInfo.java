/*
 * Every setter only writes a private field; no method here reads the order values back.
 */
package com.weldatra.open;

/**
 * Stand-in for the channel SDK's order (a sign-in and billing SDK that can't be had here).
 */
public class OrderInfo extends RoleFields {

    private String productName;
    private String productDesc;
    private int amount;
    private String gameServerId;
    private String goodsReserve;
    private String extra_param;
    private String extendInfo;

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public void setGoodsReserve(String goodsReserve) {
        this.goodsReserve = goodsReserve;
    }

    public void setExtra_param(String extra_param) {
        this.extra_param = extra_param;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }
}
