/*
 * Holds a single public thumbnail Bitmap, with no behaviour beyond the field.
 */
package app.sticker.editor.text.photo.main.core.item;

import android.graphics.Bitmap;

public class FilterItem {
	public Bitmap thumbnail;
}
