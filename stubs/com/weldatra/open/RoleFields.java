package com.weldatra.open;

/**
 * Stand-in for the role fields the channel SDK's order and role data share (a sign-in and
 * billing SDK that can't be had here).
 */
abstract class RoleFields {

    private String serverName;
    private String roleName;
    private String roleId;
    private String roleLevel;

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }
}
