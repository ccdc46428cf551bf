/*
 * Layout resource ids as plain int constants; ColorPickerDialog inflates ambilwarna_dialog.
 */
package color.picker;

public final class LayoutIds
{
	public static final int ambilwarna_dialog = 2131361822;
	public static final int ambilwarna_pref_widget = 2131361823;
}
