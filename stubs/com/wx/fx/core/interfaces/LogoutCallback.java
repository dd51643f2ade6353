package com.wx.fx.core.interfaces;

/**
 * Stand-in for the channel SDK's logout callback (a sign-in and billing SDK that can't be had here).
 */
public interface LogoutCallback {
    void logout();
}
