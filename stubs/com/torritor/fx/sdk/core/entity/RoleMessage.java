package com.torritor.fx.sdk.core.entity;

/**
 * Stand-in for the aggregation SDK's role data (a host SDK that can't be had here), filled in
 * by the host.
 */
public class RoleMessage {

    private String serverId;
    private String serverName;
    private String roleName;
    private String roleId;
    private String level;
    private String battlePower;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getBattlePower() {
        return battlePower;
    }

    public void setBattlePower(String battlePower) {
        this.battlePower = battlePower;
    }
}
