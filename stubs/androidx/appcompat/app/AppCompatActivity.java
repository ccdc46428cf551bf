// Stands in for AndroidX AppCompat's AppCompatActivity, handing on to the platform's Activity.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        // Never null here, unlike AppCompat, which returns null when there is no action bar.
        return new ActionBar(getActionBar());
    }
}
