// Stands in for Google Mobile Ads' InterstitialAd: a load never succeeds, so a() stays false.
package c.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {
    public b_2 listener;
    public final Loader a_5 = new Loader();

    public i(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Sets the listener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return false;
    }

    public class Loader {
        /** Loads an ad: reports failure (3, no fill) to the listener on the main thread. */
        public void a(d_2.Data request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.a(3);
                    }
                }
            });
        }

        /** Shows the loaded ad; none ever is. */
        public void c() {
        }
    }
}
