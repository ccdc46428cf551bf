package yuth.photo.text.on.photo.amblem.inc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import c.d.b.a.a.b_2;
import c.d.b.a.a.d_2;
import c.d.b.a.a.i;

/**
 * Three paths can leave this screen (the 10-second timer, the delayed a(int) callback and the a()
 * callback). canStart makes sure only the first of them opens Activity_First.
 */
public class Activity_Splash extends Activity {

    public boolean canStart = false;
    public i interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_activity);

        interstitialAd = new i(this);

        interstitialAd.a(getString(R.string.interstitial));

        requestNewInterstitial(interstitialAd);

        // canStart is set only after the request is made, so no callback can navigate before the
        // timers and listener are in place.
        canStart = true;

        interstitialAd.a(new b_2() {

            public void a(int errorCode) {
                // Waits 3000 ms before leaving. If another path cleared canStart in the meantime,
                // nothing happens.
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

            public void d() {
                // a_5.c() runs only while interstitialAd.a() returns true and no path has
                // navigated yet.
                if (interstitialAd.a()) {
                    if (canStart) {
                        interstitialAd.a_5.c();
                    }
                }
            }

            public void a() {
                if (canStart) {
                    Intent intentMain = new Intent(Activity_Splash.this, Activity_First.class);
                    canStart = false;
                    startActivity(intentMain);
                    finish();
                }
            }

        });

        // Fallback after 10000 ms, so the splash still leaves if neither listener callback
        // arrives.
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

    private void requestNewInterstitial(i interstitialAd2) {
        d_2 adRequest = new d_2.a_2().a();
        interstitialAd2.a_5.a(adRequest.a);
    }

}
