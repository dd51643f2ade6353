package com.lingwan.lssuedsdk.bean.info;

/**
 * Stand-in for the channel SDK's screen orientation (a sign-in and billing SDK that can't be had here).
 */
public enum Orientation {
    PORTRAIT
}
