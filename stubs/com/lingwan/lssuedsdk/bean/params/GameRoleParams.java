/*
 * Keeps one role report in public fields that the setters fill one at a time, storing each value
 * as given without any check; toString renders most of the fields as text.
 */
package com.lingwan.lssuedsdk.bean.params;

/**
 * Stand-in for the channel SDK's role report (a sign-in and billing SDK that can't be had here).
 * Times are in milliseconds.
 */
public class GameRoleParams {

    public int reportType;
    public String roleId, roleName, roleLevel, roleUnionName, serverId, serverName, serverCreatedTime, roleVipLevel;
    public long roleCreateTime, roleUpLevelTime;
    public float roleBalance;
    public int total_recharge;

    public void setReportType(int reportType) { this.reportType = reportType; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setRoleUnionName(String roleUnionName) { this.roleUnionName = roleUnionName; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setServerCreatedTime(String serverCreatedTime) { this.serverCreatedTime = serverCreatedTime; }
    public void setRoleCreateTime(long roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public void setRoleVipLevel(String roleVipLevel) { this.roleVipLevel = roleVipLevel; }
    public void setRoleUpLevelTime(long roleUpLevelTime) { this.roleUpLevelTime = roleUpLevelTime; }
    public void setRoleBalance(float roleBalance) { this.roleBalance = roleBalance; }
    public void setTotal_recharge(int total_recharge) { this.total_recharge = total_recharge; }

    @Override
    public String toString() {
        return "GameRoleParams{reportType=" + reportType + ", roleId=" + roleId + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + ", roleVipLevel=" + roleVipLevel + ", roleUnionName=" + roleUnionName
                + ", serverId=" + serverId + ", serverName=" + serverName + ", roleCreateTime=" + roleCreateTime
                + ", roleUpLevelTime=" + roleUpLevelTime + ", roleBalance=" + roleBalance + "}";
    }
}
