// Stands in for Universal Image Loader's LruDiskCache (limited disk cache).
package c.g.a.a.a.b.c;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;

import java.io.File;
import java.io.IOException;

public class b_2 extends LruDiskCache implements c.g.a.a.a.a_2 {
    public b_2(File cacheDir, File reserveCacheDir, c.g.a.a.a.c.a_2 fileNameGenerator, long cacheMaxSize,
            int cacheMaxFileCount) throws IOException {
        super(cacheDir, reserveCacheDir, fileNameGenerator, cacheMaxSize, cacheMaxFileCount);
    }
}
