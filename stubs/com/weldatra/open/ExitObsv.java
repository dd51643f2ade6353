package com.weldatra.open;

/**
 * Stand-in for the channel SDK's exit dialog observer (a sign-in and billing SDK that can't be had
 * here).
 */
public interface ExitObsv {
    void onExitFinish(ExitResult result);
}
