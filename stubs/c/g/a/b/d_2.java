// Stands in for Universal Image Loader's ImageLoader.
package c.g.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 extends ImageLoader {
    private static d_2 instance;

    public static synchronized d_2 a() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    public void a(e_2 configuration) {
        init(configuration.a);
    }

    public void a(String uri, ImageView imageView) {
        displayImage(uri, imageView);
    }
}
