package com.weldatra.open;

/**
 * Stand-in for the channel SDK's role upload observer (a sign-in and billing SDK that can't be had
 * here): 1 uploaded.
 */
public interface UploadRoleObsv {
    void onUploadComplete(int result);
}
