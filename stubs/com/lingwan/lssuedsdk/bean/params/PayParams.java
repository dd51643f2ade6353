/*
 * Carries one payment request in public fields that the setters fill one by one, storing each
 * value as given with no check on money, rate or product values; toString renders all sixteen
 * fields as text.
 */
package com.lingwan.lssuedsdk.bean.params;

/**
 * Stand-in for the channel SDK's pay parameters (a sign-in and billing SDK that can't be had here).
 */
public class PayParams {

    public String gorder, serverID, serverName, roleID, accessToken, roleLevel, roleVipLevel, roleName;
    public int money, rate;
    public String productDesc, productId, productName, productNumber, extension, notifyUrl;

    public void setGorder(String gorder) { this.gorder = gorder; }
    public void setServerID(String serverID) { this.serverID = serverID; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setRoleVipLevel(String roleVipLevel) { this.roleVipLevel = roleVipLevel; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setMoney(int money) { this.money = money; }
    public void setRate(int rate) { this.rate = rate; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setProductNumber(String productNumber) { this.productNumber = productNumber; }
    public void setExtension(String extension) { this.extension = extension; }
    public void setNotifyUrl(String notifyUrl) { this.notifyUrl = notifyUrl; }

    @Override
    public String toString() {
        return "PayParams{gorder=" + gorder + ", money=" + money + ", rate=" + rate + ", productId=" + productId
                + ", productName=" + productName + ", productDesc=" + productDesc + ", productNumber=" + productNumber
                + ", extension=" + extension + ", notifyUrl=" + notifyUrl + ", serverID=" + serverID
                + ", serverName=" + serverName + ", roleID=" + roleID + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + ", roleVipLevel=" + roleVipLevel + ", accessToken=" + accessToken + "}";
    }
}
