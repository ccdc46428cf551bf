// Stands in for Universal Image Loader's ImageLoaderConfiguration and its Builder.
package c.g.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.concurrent.Executor;

public class e_2 {
    public final ImageLoaderConfiguration a;

    public e_2(b_2 builder, Object unused) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(builder.a)
                .taskExecutor(builder.g_3)
                .taskExecutorForCachedImages(builder.h)
                .memoryCache(builder.r)
                .diskCache(builder.s)
                .imageDownloader(builder.u)
                .imageDecoder(builder.v)
                .defaultDisplayImageOptions(builder.w.a);
        if (builder.x) {
            config.writeDebugLogs();
        }
        this.a = config.build();
    }

    public static class b_2 {
        public Context a;
        /** Executors for loading tasks and for cached images, and whether each was given. */
        public Executor g_3;
        public Executor h;
        public boolean i;
        public boolean j;
        public int k = ImageLoaderConfiguration.Builder.DEFAULT_THREAD_POOL_SIZE;
        public int l = ImageLoaderConfiguration.Builder.DEFAULT_THREAD_PRIORITY;
        /** Deny caching several sizes of one image in memory. */
        public boolean m;
        public QueueProcessingType n = ImageLoaderConfiguration.Builder.DEFAULT_TASK_PROCESSING_TYPE;
        /** Memory cache size; disk cache size and file count. */
        public int o;
        public long p;
        public int q;
        public MemoryCache r;
        public c.g.a.a.a.a_2 s;
        public c.g.a.a.a.c.a_2 t;
        public ImageDownloader u;
        public ImageDecoder v;
        public c_2 w;
        public boolean x;

        public b_2(Context context) {
            this.a = context.getApplicationContext();
        }
    }
}
