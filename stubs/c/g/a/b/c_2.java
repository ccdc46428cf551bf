// Stands in for Universal Image Loader's DisplayImageOptions and its Builder.
package c.g.a.b;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class c_2 {
    public final DisplayImageOptions a;

    public c_2(DisplayImageOptions options) {
        this.a = options;
    }

    public static class b_2 {
        /** Image resources shown while loading, for an empty uri and on failure. */
        public int a;
        public int b;
        public int c_4;
        /** Cache in memory, cache on disk, consider EXIF orientation. */
        public boolean h;
        public boolean i;
        public boolean m;
        public BitmapFactory.Options k = new BitmapFactory.Options();

        public c_2 a() {
            return new c_2(new DisplayImageOptions.Builder()
                    .showImageOnLoading(a)
                    .showImageForEmptyUri(b)
                    .showImageOnFail(c_4)
                    .cacheInMemory(h)
                    .cacheOnDisk(i)
                    .considerExifParams(m)
                    .decodingOptions(k)
                    .build());
        }
    }
}
