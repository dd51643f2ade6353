package com.weldatra.open;

/**
 * Stand-in for the channel SDK's real-name check observer (a sign-in and billing SDK that can't be
 * had here).
 */
public interface AuthenticationObsv {
    void onAuthenticationResult(AuthenticationResult result);
}
