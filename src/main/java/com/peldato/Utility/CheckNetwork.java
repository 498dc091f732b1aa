package com.peldato.Utility;

import android.content.Context;

/**
 * Connectivity check used by the feedback screen. It is the same check as Constants.isOnline.
 */
public class CheckNetwork {
    public static boolean isOnline(Context context) {
        return Constants.isOnline(context);
    }
}
