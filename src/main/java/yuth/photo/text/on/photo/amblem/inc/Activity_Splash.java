/*
 * Shows the splash layout while a full-screen interstitial ad loads, then opens Activity_First.
 * onCreate sends the ad request, sets canStart, attaches the ad listener and posts a 10-second
 * fallback timer on a Handler. A failed load posts its own 3-second delay, a loaded ad is shown,
 * and closing the ad navigates. Each navigating path clears canStart before startActivity and
 * finish, so whichever runs first wins and the others do nothing.
 */
package yuth.photo.text.on.photo.amblem.inc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Three paths can leave this screen (the 10-second timer, the delayed onAdFailedToLoad callback
 * and the onAdClosed callback). canStart makes sure only the first of them opens Activity_First.
 */
public class Activity_Splash extends Activity {

    /**
     * Only onCreate sets this to true, and nothing sets it back once a path clears it, so at most
     * one Activity_First is started from here.
     */
    public boolean canStart = false;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_activity);

        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.interstitial));

        requestNewInterstitial(interstitialAd);

        canStart = true;

        interstitialAd.setAdListener(new AdListener() {

            public void onAdFailedToLoad(int errorCode) {
                // The failure path waits 3 seconds from the failure, not from onCreate. For
                // example, a failure at 2 s navigates at about 5 s, unless the 10-second timer has
                // already run.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (canStart) {
                            Intent intentMain = new Intent(Activity_Splash.this, Activity_First.class);
                            canStart = false;
                            startActivity(intentMain);
                            finish();
                        }
                    }
                }, 3000);
            }

            public void onAdLoaded() {
                // The ad is shown only while interstitialAd.isLoaded() returns true and no path has
                // navigated yet.
                if (interstitialAd.isLoaded()) {
                    if (canStart) {
                        interstitialAd.show();
                    }
                }
            }

            public void onAdClosed() {
                if (canStart) {
                    Intent intentMain = new Intent(Activity_Splash.this, Activity_First.class);
                    canStart = false;
                    startActivity(intentMain);
                    finish();
                }
            }

        });

        // Counted from onCreate. Showing the ad does not clear canStart, so this timer still
        // navigates if an ad is on screen at the 10-second mark.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (canStart) {
                    Intent intentMain = new Intent(Activity_Splash.this, Activity_First.class);
                    canStart = false;
                    startActivity(intentMain);
                    finish();
                }
            }
        }, 10000);

    }

    /**
     * Uses a default request with no targeting or extras. The listener attached afterwards in
     * onCreate receives the result of this load.
     */
    private void requestNewInterstitial(InterstitialAd interstitialAd2) {
        interstitialAd2.loadAd(new AdRequest.Builder().build());
    }

}
