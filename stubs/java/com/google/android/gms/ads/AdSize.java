// Stand-in for Google Mobile Ads' AdSize (the SDK is not rebuilt here): serves no ads; a size token with nothing in it.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    private AdSize() {
    }

    /** Returns a size token; the stand-in views ignore it. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
