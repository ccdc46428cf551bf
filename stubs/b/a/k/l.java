// Stands in for the support library's AppCompatActivity, handing on to the platform's Activity.
package b.a.k;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class l extends Activity {
    /** Sets the toolbar as the action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar. */
    public a_2 j() {
        return new a_2(getActionBar());
    }
}
