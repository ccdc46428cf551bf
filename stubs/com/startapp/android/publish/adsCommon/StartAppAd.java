// Stands in for StartApp's StartAppAd: plain, shows nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void onBackPressed() {
    }

    public static void disableSplash() {
    }
}
