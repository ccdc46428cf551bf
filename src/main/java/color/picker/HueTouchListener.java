/*
 * Maps a vertical touch on the hue strip to hsv[0], then refreshes the picker in order: the
 * square's hue, the hue cursor, the new-colour swatch and the overlay.
 */
package color.picker;

import android.view.MotionEvent;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaHue;

public class HueTouchListener implements View.OnTouchListener
{
	public final ColorPickerDialog picker;
	
	public HueTouchListener(ColorPickerDialog picker) 
	{
		this.picker = picker;
	}
	
	@Override public boolean onTouch(View v, MotionEvent event)
	{
		int action = event.getAction();
		if(action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)
		{
			// The top of the strip is hue 360 and the bottom 0; touches outside are clamped.
			float height = picker.hueView.getMeasuredHeight();
			float y = Math.max(0.f, Math.min(event.getY(), height));
			// Example: a 300 px strip touched at y 75 gives 360 - 90 = 270.
			picker.hsv[0] = 360.f - 360.f * y / height;
			AmbilWarnaHue.setHue(picker.satBriView, picker.getHue());
			picker.updateHueCursor();
			picker.newColorView.setBackgroundColor(ColorPickerDialog.getColor(picker));
			picker.updateOverlay();
			return true;
		}
		// Other actions, such as CANCEL, are left unconsumed.
		return false;
	}
}
