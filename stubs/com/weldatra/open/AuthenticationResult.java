package com.weldatra.open;

/**
 * Stand-in for the channel SDK's real-name check result (a sign-in and billing SDK that can't be
 * had here); the stand-in makes no real-name check, so it never hands one out.
 */
public class AuthenticationResult {
}
