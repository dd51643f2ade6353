/*
 * Holds every field of a create-payment-order request as a mutable bean. There is one getter and
 * one setter per field, and none of them checks anything, so negative money, an expiry in the past
 * or empty strings are kept exactly as given. Unlike the response beans, no field carries a
 * SerializedName annotation, so any name mapping depends entirely on whoever turns this object
 * into the request body.
 */
package com.lanlator.fx.sdk.pay.api.requst;

/**
 * Body of a payOrder request. The number fields default to 0 when never set, so an unset money,
 * payChannelId, expireTimestampMillis or useCompanyOrder cannot be told apart from an explicit 0.
 * String fields stay null when unset.
 */
public class PayOrderParams {

    /**
     * app_id;
     */
    private String tqAppId;

    /**
     * secret;
     */
    private String tqClientSecret;

    /**
     * 支付方式id;
     */
    private int payChannelId;


    /**
     * 支付金额 单位分;
     */
    private int money;

    /**
     * 平台商品id;
     */
    private String productId;

    /**
     * 支付成功回调地址;
     */
    private String syncNotifyUrl;

    /**
     * 支付通知地址;
     */
    private String companyNotifyUrl;

    /**
     * 发送方订单号;
     */
    private String gameOrderSn;

    /**
     * 通知方订单号;
     */
    private String companyOrderSn;

    /**
     * 支付结束时间的时间戳;
     */
    private long expireTimestampMillis;

    /**
     * 支付用户id;
     */
    private String userId;

    /**
     * 支付角色id;
     */
    private String roleId;

    /**
     * 支付角色名称;
     */
    private String roleName;

    /**
     * 游戏客户端用户ip;
     */
    private String ip;

    /**
     * 支付客户端类型;
     */
    private String os;

    private String cancelUrl;

    /**
     * 商品名称;
     */
    private String productName;

    /**
     * 角色所在区服;
     */
    private String serverId;

    /**
     * 角色所在区服名称;
     */
    private String serverName;

    /**
     * 角色扩展参数;
     */
    private String extra;

    /**
     * 是否使用厂商订单号;
     */
    private int useCompanyOrder;

    public String getCancelUrl() {
        return cancelUrl;
    }

    public String getCompanyNotifyUrl() {
        return companyNotifyUrl;
    }

    public String getCompanyOrderSn() {
        return companyOrderSn;
    }

    public long getExpireTimestampMillis() {
        return expireTimestampMillis;
    }

    public String getExtra() {
        return extra;
    }

    public String getGameOrderSn() {
        return gameOrderSn;
    }

    public String getIp() {
        return ip;
    }

    public int getMoney() {
        return money;
    }

    public String getOs() {
        return os;
    }

    public int getPayChannelId() {
        return payChannelId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getSyncNotifyUrl() {
        return syncNotifyUrl;
    }

    public String getTqAppId() {
        return tqAppId;
    }

    public String getTqClientSecret() {
        return tqClientSecret;
    }

    public int getUseCompanyOrder() {
        return useCompanyOrder;
    }

    public String getUserId() {
        return userId;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public void setCompanyNotifyUrl(String companyNotifyUrl) {
        this.companyNotifyUrl = companyNotifyUrl;
    }

    public void setCompanyOrderSn(String companyOrderSn) {
        this.companyOrderSn = companyOrderSn;
    }

    /**
     * Takes absolute epoch milliseconds, not a duration; passing 900000 alone would mean a moment
     * in early 1970.
     */
    public void setExpireTimestampMillis(long expireTimestampMillis) {
        this.expireTimestampMillis = expireTimestampMillis;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setGameOrderSn(String gameOrderSn) {
        this.gameOrderSn = gameOrderSn;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Accepts any int, including 0 and negatives, and stores it unchanged in fen.
     */
    public void setMoney(int money) {
        this.money = money;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPayChannelId(int payChannelId) {
        this.payChannelId = payChannelId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setSyncNotifyUrl(String syncNotifyUrl) {
        this.syncNotifyUrl = syncNotifyUrl;
    }

    public void setTqAppId(String tqAppId) {
        this.tqAppId = tqAppId;
    }

    public void setTqClientSecret(String tqClientSecret) {
        this.tqClientSecret = tqClientSecret;
    }

    public void setUseCompanyOrder(int useCompanyOrder) {
        this.useCompanyOrder = useCompanyOrder;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
