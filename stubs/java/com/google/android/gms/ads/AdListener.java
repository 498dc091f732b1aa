// Stand-in for Google Mobile Ads' AdListener (the SDK is not rebuilt here): serves no ads, so nothing calls these.
package com.google.android.gms.ads;

/** Ad event callbacks, all no-ops; the stand-in views never invoke them. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }
}
