// Stands in for Universal Image Loader's DisplayImageOptions.Builder with its fields open, since
// ExitActivity fills them in itself; hands on to the real one.
package com.nostra13.universalimageloader.core;

import android.graphics.BitmapFactory;

public class OpenDisplayOptions {
    public final DisplayImageOptions options;

    public OpenDisplayOptions(DisplayImageOptions options) {
        this.options = options;
    }

    public static class Builder {
        /** Image resources shown while loading, for an empty uri and on failure. */
        public int imageResOnLoading;
        public int imageResForEmptyUri;
        public int imageResOnFail;
        /** Cache in memory, cache on disk, consider EXIF orientation. */
        public boolean cacheInMemory;
        public boolean cacheOnDisk;
        public boolean considerExifParams;
        public BitmapFactory.Options decodingOptions = new BitmapFactory.Options();

        public OpenDisplayOptions build() {
            // Only these seven settings reach the real builder; scale type, bitmap config,
            // displayer and the rest keep its defaults.
            return new OpenDisplayOptions(new DisplayImageOptions.Builder()
                    .showImageOnLoading(imageResOnLoading)
                    .showImageForEmptyUri(imageResForEmptyUri)
                    .showImageOnFail(imageResOnFail)
                    .cacheInMemory(cacheInMemory)
                    .cacheOnDisk(cacheOnDisk)
                    .considerExifParams(considerExifParams)
                    .decodingOptions(decodingOptions)
                    .build());
        }
    }
}
