// Stands in for statics of several libraries: Google Mobile Ads' MobileAds.initialize (plain) and
// Universal Image Loader's executor and cache-directory helpers (handed on to UIL).
package a.a.n;

import android.content.Context;

import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.concurrent.Executor;

public class d_2 {
    /** Ads initialisation: there is nothing to set up, and nothing is reported. */
    public static void a(Context context, c.d.b.a.a.q.c_2 listener) {
    }

    public static Executor a(int threadPoolSize, int threadPriority, QueueProcessingType type) {
        return DefaultConfigurationFactory.createExecutor(threadPoolSize, threadPriority, type);
    }

    public static File a(Context context, boolean preferExternal) {
        return StorageUtils.getCacheDirectory(context, preferExternal);
    }

    public static File a(Context context) {
        return StorageUtils.getIndividualCacheDirectory(context);
    }
}
