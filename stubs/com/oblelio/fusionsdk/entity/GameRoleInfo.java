package com.oblelio.fusionsdk.entity;

/**
 * Stand-in for the fusion SDK's game role (a fusion SDK that can't be had here); the host fills the
 * fields. Times are in seconds.
 */
public class GameRoleInfo {

    public int dataType;
    public int serverID;
    public String serverName;
    public String roleID;
    public String roleName;
    public int roleLevel;
    public int vipLevel;
    public String familyName;
    public long createRoleTime;
    public long levelupTime;
    public String coinNum;

    public int getDataType() {
        return dataType;
    }

    public int getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getFamilyName() {
        return familyName;
    }

    public long getCreateRoleTime() {
        return createRoleTime;
    }

    public long getLevelupTime() {
        return levelupTime;
    }

    public String getCoinNum() {
        return coinNum;
    }
}
