package com.weldatra.open;

/**
 * Stand-in for the channel SDK's exit dialog result (a sign-in and billing SDK that can't be had
 * here): 1 the player confirmed the exit, 0 the dialog failed.
 */
public class ExitResult {

    public final int mResultCode;

    public ExitResult(int resultCode) {
        this.mResultCode = resultCode;
    }
}
