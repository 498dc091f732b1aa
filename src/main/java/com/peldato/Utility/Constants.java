package com.peldato.Utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * App-wide constants: the prepackaged database every DB helper opens, and the connectivity check.
 */
public class Constants {
    /**
     * File name of the prepackaged database under assets/databases.
     */
    public static final String db_name = "incometax.db";
    public static final int db_version = 1;

    /**
     * Same check as BaseActivity.isOnline(): only reports that an active network exists, not that
     * it can reach the internet.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null;
    }
}
