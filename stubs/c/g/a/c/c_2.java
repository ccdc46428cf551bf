// Stands in for Universal Image Loader's log (L).
package c.g.a.c;

import com.nostra13.universalimageloader.utils.L;

public class c_2 {
    public static void a(Throwable e) {
        L.e(e);
    }
}
