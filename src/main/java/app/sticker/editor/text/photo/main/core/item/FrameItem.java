/*
 * Carries one thumbnail Bitmap in a public field and nothing else.
 */
package app.sticker.editor.text.photo.main.core.item;

import android.graphics.Bitmap;

public class FrameItem {
	public Bitmap thumbnail;
}
