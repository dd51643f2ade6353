package com.weldatra.open;

/**
 * Stand-in for the channel SDK's logout observer (a sign-in and billing SDK that can't be had
 * here): "1" logged out.
 */
public interface LogoutCallback {
    void logoutResult(String result);
}
