/*
 * Re-exports the ambilwarna library's view ids as constants in this package, so picker code can
 * look up views without naming the library's R class. Each constant holds exactly the library's
 * id, so a lookup through either name finds the same view in the inflated dialog layout.
 */
package color.picker;

/**
 * View ids in the ambilwarna_dialog layout, as the ambilwarna library's resources name them.
 */
public final class IdResources
{
	public static final int ambilwarna_viewHue = yuku.ambilwarna.R.id.ambilwarna_viewHue;
	public static final int ambilwarna_viewSatBri = yuku.ambilwarna.R.id.ambilwarna_viewSatBri;
	public static final int ambilwarna_cursor = yuku.ambilwarna.R.id.ambilwarna_cursor;
	public static final int ambilwarna_oldColor = yuku.ambilwarna.R.id.ambilwarna_oldColor;
	public static final int ambilwarna_newColor = yuku.ambilwarna.R.id.ambilwarna_newColor;
	public static final int ambilwarna_target = yuku.ambilwarna.R.id.ambilwarna_target;
	public static final int ambilwarna_viewContainer = yuku.ambilwarna.R.id.ambilwarna_viewContainer;
	public static final int ambilwarna_overlay = yuku.ambilwarna.R.id.ambilwarna_overlay;
	public static final int ambilwarna_alphaCursor = yuku.ambilwarna.R.id.ambilwarna_alphaCursor;
	public static final int ambilwarna_alphaCheckered = yuku.ambilwarna.R.id.ambilwarna_alphaCheckered;
}
