// Stands in for Universal Image Loader's UnlimitedDiskCache.
package c.g.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

public class b_2 extends UnlimitedDiskCache implements c.g.a.a.a.a_2 {
    public b_2(File cacheDir, File reserveCacheDir, c.g.a.a.a.c.a_2 fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
