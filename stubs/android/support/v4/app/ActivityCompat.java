package android.support.v4.app;

import android.content.Context;

/**
 * Stand-in for the support library's ActivityCompat (served only as an AAR, which Maven puts on no
 * class path): hands the permission check on to the framework.
 */
public class ActivityCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
