/*
 * Plain holder of one thumbnail Bitmap, set and read directly by callers.
 */
package app.sticker.editor.text.photo.main.core.item;

import android.graphics.Bitmap;

public class BackgroundItem {
	public Bitmap thumbnail;
}
