package com.weldatra.open;

/**
 * Stand-in for the channel SDK's init observer (a sign-in and billing SDK that can't be had here).
 */
public interface InitObsv {
    void onInitResult(InitResult result);
}
