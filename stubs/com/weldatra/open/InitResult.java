package com.weldatra.open;

/**
 * Stand-in for the channel SDK's init result (a sign-in and billing SDK that can't be had here).
 */
public class InitResult {

    public final int code;

    public InitResult(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "InitResult{code=" + code + "}";
    }
}
