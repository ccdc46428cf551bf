package app.sticker;

import yuth.photo.text.on.photo.amblem.inc.R;

/**
 * Attribute arrays of the app's declare-styleables (res/values/attrs.xml).
 */
public final class Styleables {
	/** 0 emojiconSize (dimension), 1 emojiconTextStart (integer), 2 emojiconTextLength (integer). */
	public static final int[] Emojicon = R.styleable.Emojicon;
}
