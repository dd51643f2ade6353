package com.weldatra.open;

/**
 * Stand-in for the channel SDK's login result (a sign-in and billing SDK that can't be had here):
 * code 1 signed in, -1 failed.
 */
public class LoginResult {

    private final int mErrCode;
    private final String accountNo;
    private final String token;
    private final String extra_param;

    public LoginResult(int errCode, String accountNo, String token, String extraParam) {
        this.mErrCode = errCode;
        this.accountNo = accountNo;
        this.token = token;
        this.extra_param = extraParam;
    }

    public int getmErrCode() {
        return mErrCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getToken() {
        return token;
    }

    public String getExtra_param() {
        return extra_param;
    }

    @Override
    public String toString() {
        return "LoginResult{code=" + mErrCode + ", account=" + accountNo + ", token=" + token
                + ", extra_param=" + extra_param + "}";
    }
}
