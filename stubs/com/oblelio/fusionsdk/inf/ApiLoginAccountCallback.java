package com.oblelio.fusionsdk.inf;

import com.oblelio.fusionsdk.entity.LoginUserInfo;

/**
 * Stand-in for the fusion SDK's login answer callback (a fusion SDK that can't be had here).
 */
public interface ApiLoginAccountCallback {
    void onLoginAccountCallback(LoginUserInfo loginUserInfo);
}
