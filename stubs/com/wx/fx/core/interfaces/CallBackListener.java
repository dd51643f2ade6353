package com.wx.fx.core.interfaces;

/**
 * Stand-in for the channel SDK's init and account callback (a sign-in and billing SDK that can't be had here).
 */
public interface CallBackListener {
    void onSuccess(Object result);

    void onFailure(int code, String msg);
}
