// Stands in for Universal Image Loader's DiskCache type.
package c.g.a.a.a;

import com.nostra13.universalimageloader.cache.disc.DiskCache;

public interface a_2 extends DiskCache {
}
