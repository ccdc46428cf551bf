// Stands in for Google Mobile Ads' AdView (banner): nothing is ever shown, so it stays empty.
package c.d.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

public class f extends FrameLayout {
    public f(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(e_2 adSize) {
    }

    /** Loads a banner: no ad is ever served here. */
    public void a(d_2 request) {
    }
}
