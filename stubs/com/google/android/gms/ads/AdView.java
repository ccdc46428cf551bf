// Stands in for Google Mobile Ads' AdView (banner): nothing is ever shown, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** Loads a banner: no ad is ever served here. */
    public void loadAd(AdRequest request) {
    }
}
