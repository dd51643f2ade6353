package com.lingwan.baselibrary.interfaces;

/**
 * Stand-in for the channel SDK's pay and real-name callback (a sign-in and billing SDK that can't be had here).
 */
public interface LWCallBackListener {
    void onSuccess(Object result);

    void onFailure(int code, String msg);
}
