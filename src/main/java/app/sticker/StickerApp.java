/*
 * Static fields hold process-wide state that any class can read or write without holding an
 * instance of this class.
 */
package app.sticker;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * Process-wide static state. StickerView reads changed and bitmap to choose
 * between inserting and replacing.
 */
public class StickerApp extends Application {
		/**
		 * addSticker matches this against each sticker's bitmap by reference, not content, and the
		 * first match is the one that gets replaced.
		 */
		public static Bitmap bitmap;
		public static int color, width, height, index, count;
		public static Typeface typeface;
		public static Bitmap resultBitmap;
        public static String text;
		/**
		 * When false, addSticker clears selectedSticker and always inserts a new sticker.
		 */
		public static boolean changed;
		public static boolean stickerSelected;
         public static Bitmap selectedBitmap;
        public static float positionX;
        public static float positionY;
        public static String label;     
		public static boolean isLoaded;
		public static Bitmap firstBitmap;
}
