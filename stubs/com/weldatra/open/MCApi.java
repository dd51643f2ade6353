package com.weldatra.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the channel SDK's API object (a sign-in and billing SDK that can't be had here):
 * only the members its callers use.
 * Its screens (login, logout, exit dialog) answer with what the caller handed it beforehand as the
 * player's next choice, each used once; while none is handed the screen stays open and answers
 * nothing. Billing answers unpaid ("1") unless a test sets it paid. It keeps the calls it gets,
 * the orders and the roles, so a run can show them.
 */
public class MCApi {

    private Context context;
    private IGPUserObsv loginObsv;
    private LogoutCallback logoutCallback;
    private LoginResult nextLogin;
    private String nextLogout;
    private ExitResult nextExit;
    /** Unpaid; only code among the tests turns it on (by reflection). */
    private boolean paid;
    private final List<String> calls = new ArrayList<>();
    private final List<OrderInfo> orders = new ArrayList<>();
    private final List<RoleInfo> roles = new ArrayList<>();

    /** Keeps the application context and answers the observer that the SDK is inited. */
    public void init(Activity activity, boolean debug, InitObsv obsv) {
        context = activity.getApplicationContext();
        obsv.onInitResult(new InitResult(1));
    }

    /** The application context that init kept, or null before init. */
    public Context getContext() {
        return context;
    }

    public void setLoginCallback(IGPUserObsv obsv) {
        loginObsv = obsv;
    }

    public void initLogoutCallback(LogoutCallback callback) {
        logoutCallback = callback;
    }

    /** This stand-in makes no real-name check, so the observer is never called. */
    public void initRealNameAuthenticationCallback(AuthenticationObsv obsv) {
    }

    public void agreeCollect() {
        calls.add("agreeCollect");
    }

    /** The login screen: the player signs in with the next login handed by setNextLogin. */
    public void startlogin(Context context) {
        calls.add("startlogin");
        LoginResult result = nextLogin;
        nextLogin = null;
        if (result != null && loginObsv != null) {
            loginObsv.onFinish(result);
        }
    }

    /** The logout: answers the next logout answer handed by setNextLogout. */
    public void loginout(Activity activity) {
        calls.add("loginout");
        String result = nextLogout;
        nextLogout = null;
        if (result != null && logoutCallback != null) {
            logoutCallback.logoutResult(result);
        }
    }

    /** Keeps the order and answers "0" (paid) only when a test set paid, else "1" (unpaid). */
    public void pay(Activity activity, OrderInfo order, PayObsv obsv) {
        calls.add("pay");
        orders.add(order);
        obsv.onPayResult(paid ? "0" : "1");
    }

    /** Keeps the role and answers 1 (uploaded). */
    public void uploadRole(RoleInfo role, UploadRoleObsv obsv) {
        calls.add("uploadRole");
        roles.add(role);
        obsv.onUploadComplete(1);
    }

    /** The exit dialog: answers the next exit answer handed by setNextExit. */
    public void exitDialog(Activity activity, ExitObsv obsv) {
        calls.add("exitDialog");
        ExitResult result = nextExit;
        nextExit = null;
        if (result != null) {
            obsv.onExitFinish(result);
        }
    }

    public void stopFloating(Activity activity) {
        calls.add("stopFloating");
    }

    public void onResume(Activity activity) {
        calls.add("onResume");
    }

    public void onPause(Activity activity) {
        calls.add("onPause");
    }

    public void onStop(Activity activity) {
        calls.add("onStop");
    }

    public void onDestroy() {
        calls.add("onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult " + requestCode + " " + resultCode);
    }

    /** What the player does on the next login screen: code 1 signs in as account, -1 fails. */
    public void setNextLogin(LoginResult result) {
        nextLogin = result;
    }

    /** The answer of the next logout: "1" logged out, anything else failed. */
    public void setNextLogout(String result) {
        nextLogout = result;
    }

    /** The player's answer to the next exit dialog: 1 confirms the exit, 0 the dialog failed. */
    public void setNextExit(int resultCode) {
        nextExit = new ExitResult(resultCode);
    }

    /** The calls the SDK got, in order (without init and the observers). */
    public List<String> getCalls() {
        return calls;
    }

    public List<OrderInfo> getOrders() {
        return orders;
    }

    public List<RoleInfo> getRoles() {
        return roles;
    }

    /** Forgets the calls, orders, roles and answers handed, and sets billing unpaid again. */
    public void reset() {
        calls.clear();
        orders.clear();
        roles.clear();
        nextLogin = null;
        nextLogout = null;
        nextExit = null;
        paid = false;
    }
}
