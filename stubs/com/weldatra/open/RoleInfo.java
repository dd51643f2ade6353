package com.weldatra.open;

/**
 * Stand-in for the channel SDK's role data (a sign-in and billing SDK that can't be had here).
 */
public class RoleInfo extends RoleFields {

    private String serverId;
    private String roleCombat;
    private String playerReserve;

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRoleCombat(String roleCombat) {
        this.roleCombat = roleCombat;
    }

    public void setPlayerReserve(String playerReserve) {
        this.playerReserve = playerReserve;
    }
}
