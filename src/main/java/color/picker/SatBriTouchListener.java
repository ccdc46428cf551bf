/*
 * Maps a touch on the saturation-brightness square to hsv[1] and hsv[2], leaving the hue
 * unchanged. It then moves the target marker, recolours the new-colour swatch and refreshes the
 * overlay.
 */
package color.picker;

import android.view.MotionEvent;
import android.view.View;

public class SatBriTouchListener implements View.OnTouchListener
{
	public final ColorPickerDialog picker;
	
	public SatBriTouchListener(ColorPickerDialog picker) 
	{
		this.picker = picker;
	}
	
	@Override public boolean onTouch(View v, MotionEvent event)
	{
		int action = event.getAction();
		if(action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)
		{
			// Saturation grows to the right and brightness upwards; touches outside are clamped.
			float width = picker.satBriView.getMeasuredWidth();
			float height = picker.satBriView.getMeasuredHeight();
			float x = Math.max(0.f, Math.min(event.getX(), width));
			float y = Math.max(0.f, Math.min(event.getY(), height));
			// Example: a 200x200 square touched at (50, 150) gives saturation 0.25 and brightness
			// 1 - 0.75 = 0.25.
			picker.hsv[1] = x / width;
			picker.hsv[2] = 1.f - y / height;
			picker.updateTarget();
			picker.newColorView.setBackgroundColor(ColorPickerDialog.getColor(picker));
			picker.updateOverlay();
			return true;
		}
		return false;
	}
}
