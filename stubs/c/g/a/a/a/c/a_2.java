// Stands in for Universal Image Loader's HashCodeFileNameGenerator.
package c.g.a.a.a.c;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

public class a_2 extends HashCodeFileNameGenerator {
}
