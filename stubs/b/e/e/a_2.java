// Stands in for the support library's ContextCompat, handing on to the platform's Context.
package b.e.e;

import android.content.Context;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
