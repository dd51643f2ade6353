package com.oblelio.fusionsdk.entity;

import java.util.Map;

/**
 * Stand-in for the fusion SDK's login user info (a fusion SDK that can't be had here): the fusion
 * login account and the values the login server returns.
 */
public class LoginUserInfo {

    public final Map<String, Object> fsReturnVals;
    private final String loginAccount;

    public LoginUserInfo(String loginAccount, Map<String, Object> fsReturnVals) {
        this.loginAccount = loginAccount;
        this.fsReturnVals = fsReturnVals;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    @Override
    public String toString() {
        return "LoginUserInfo{loginAccount=" + loginAccount + ", fsReturnVals=" + fsReturnVals + "}";
    }
}
