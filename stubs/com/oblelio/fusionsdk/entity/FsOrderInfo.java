package com.oblelio.fusionsdk.entity;

/**
 * Stand-in for the fusion SDK's order (a fusion SDK that can't be had here); the host fills the fields.
 */
public class FsOrderInfo {

    public String fsBillNo;
    public long payMoneyLong;
    public int exchangeGoldRate;
    public String goodsId;
    public String goodsName;
    public String goodsDesc;
    public String fsNotifyUrl;

    public String getFsBillNo() {
        return fsBillNo;
    }

    public long getPayMoneyLong() {
        return payMoneyLong;
    }

    public int getExchangeGoldRate() {
        return exchangeGoldRate;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getFsNotifyUrl() {
        return fsNotifyUrl;
    }
}
