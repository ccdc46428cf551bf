// Stands in for Google Mobile Ads' AdSize.
package c.d.b.a.a;

import android.content.Context;

public class e_2 {
    /** Width in dp. */
    public final int width;

    public e_2(int width) {
        this.width = width;
    }

    /** The adaptive banner size for a width in dp. */
    public static e_2 a(Context context, int width) {
        return new e_2(width);
    }
}
