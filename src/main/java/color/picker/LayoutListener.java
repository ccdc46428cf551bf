/*
 * Waits for the first global layout of view, then unregisters itself and places the hue cursor and
 * the target. Positioning therefore happens once the views have been laid out.
 */
package color.picker;

import android.view.View;
import android.view.ViewTreeObserver;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	public final ColorPickerDialog picker;
	public final View view;
	
	public LayoutListener(ColorPickerDialog picker, View view) 
	{
		this.picker = picker;
		this.view = view;
	}
	
	@Override public void onGlobalLayout()
	{
		// Only the first layout is needed: the cursors move themselves from then on.
		view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		picker.updateHueCursor();
		picker.updateTarget();
	}
}
