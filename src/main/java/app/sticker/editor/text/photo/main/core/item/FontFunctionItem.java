/*
 * Pairs a name with a thumbnail Bitmap in public mutable fields.
 */
package app.sticker.editor.text.photo.main.core.item;

import android.graphics.Bitmap;

public class FontFunctionItem {
	public String name;
	public Bitmap thumbnail;
}
