package com.weldatra.open;

/**
 * Stand-in for the channel SDK's pay observer (a sign-in and billing SDK that can't be had here):
 * "0" paid.
 */
public interface PayObsv {
    void onPayResult(String result);
}
