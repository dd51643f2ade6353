package com.weldatra.open;

/**
 * Stand-in for the channel SDK's login observer (a sign-in and billing SDK that can't be had here).
 */
public interface IGPUserObsv {
    void onFinish(LoginResult result);
}
