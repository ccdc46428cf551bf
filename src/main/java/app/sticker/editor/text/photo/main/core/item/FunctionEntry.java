/*
 * Pairs a name string with a thumbnail Bitmap; both fields are public.
 */
package app.sticker.editor.text.photo.main.core.item;

import android.graphics.Bitmap;

public class FunctionEntry {
	public String name;
	public Bitmap thumbnail;
}
