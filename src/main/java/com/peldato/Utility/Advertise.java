package com.peldato.Utility;

import android.content.Context;

/**
 * Ad set-up called once from the splash screen.
 */
public class Advertise {
    /**
     * Does nothing: the ads library here is a stand-in that needs no set-up, and each screen
     * loads its own ad view.
     */
    public static void display(Context context) {
    }
}
