// Stands in for Universal Image Loader's LruMemoryCache.
package c.g.a.a.b.b;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

public class b_2 extends LruMemoryCache {
    public b_2(int maxSize) {
        super(maxSize);
    }
}
