// Stand-in for Google Mobile Ads' PublisherAdView (the SDK is not rebuilt here): an empty view that serves no ads.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

/** An empty FrameLayout usable as a layout tag; loadAd shows nothing and the listener is never called. */
public class PublisherAdView extends FrameLayout {

    public PublisherAdView(Context context) {
        super(context);
    }

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublisherAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Requests nothing and shows nothing. */
    public void loadAd(PublisherAdRequest request) {
    }

    /** Accepted and ignored: with no ad there is no event to report. */
    public void setAdListener(AdListener listener) {
    }
}
