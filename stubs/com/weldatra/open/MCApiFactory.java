package com.weldatra.open;

/**
 * Stand-in for the channel SDK's entry point (a sign-in and billing SDK that can't be had here):
 * hands out the one MCApi object.
 */
public class MCApiFactory {

    private static final MCApi MC_API = new MCApi();

    public static MCApi getMCApi() {
        return MC_API;
    }
}
