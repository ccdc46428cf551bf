/*
 * Pairs a display name with a Typeface in two public fields.
 */
package app.sticker.editor.text.photo.main.core.item;

import android.graphics.Typeface;

public class FontFaceItem {
	public String name;
	public Typeface typeface;
}
