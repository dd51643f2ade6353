package com.weldatra.open;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the channel SDK's API object (a sign-in and billing SDK that can't be had here):
 * only the members its callers use.
 */
public class MCApi {

    private Context context;

    /** Keeps the application context and answers the observer that the SDK is inited. */
    public void init(Activity activity, boolean debug, InitObsv obsv) {
        context = activity.getApplicationContext();
        obsv.onInitResult(new InitResult(1));
    }

    /** The application context that init kept, or null before init. */
    public Context getContext() {
        return context;
    }
}
