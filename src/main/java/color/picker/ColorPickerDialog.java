/*
 * Builds a hue and saturation/brightness colour picker inside an AlertDialog. The constructor
 * makes the starting colour opaque, splits it into hsv and alpha, and inflates the layout by
 * numeric id. It hides the alpha controls and overlay, then attaches touch, OK/Cancel and global
 * layout listeners, each handed this picker. Those helpers read and write the public fields; the
 * update methods turn hsv and alpha into cursor margins, and getColor joins them back into one
 * ARGB int.
 */
package color.picker;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import yuku.ambilwarna.AmbilWarnaHue;
import yuku.ambilwarna.AmbilWarnaSquare;

public class ColorPickerDialog
{
	public final ImageView target;
	public final ViewGroup container;
	public final AmbilWarnaSquare satBriView;
	public final ColorPickerDialog.ColorPickerListener listener;
	public final AlertDialog dialog;
	public final View hueView;
	public final ImageView hueCursor;
	public final View newColorView;
	public final View oldColorView;
	public final View overlay;
	public final ImageView alphaCursor;
	public final ImageView alphaCheckered;
	/**
	 * Hue in degrees from 0 to 360, then saturation and value from 0 to 1, as Color.colorToHSV
	 * fills it.
	 */
	public final float[] hsv = new float[3];
	public final boolean autoDismiss;
	/**
	 * Ranges 0 to 255; the constructor leaves it at 255 because the colour is made opaque first.
	 */
	public int alpha;

	public interface ColorPickerListener
	{
		public void onCancel(ColorPickerDialog dialog);
		public void onOk(ColorPickerDialog dialog, int color);
	}
	
	@SuppressLint("InflateParams") @SuppressWarnings("deprecation")
	public ColorPickerDialog(Context context, int color, ColorPickerDialog.ColorPickerListener listener)
	{
		autoDismiss = false;
		this.listener = listener;
		
		// Example: 0x00336699 becomes 0xff336699, so alpha is read back as 255.
		color = color | 0xff000000;
		Color.colorToHSV(color, hsv);
		alpha = Color.alpha(color);

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(LayoutIds.ambilwarna_dialog, null);
		hueView = view.findViewById(IdResources.ambilwarna_viewHue);
		satBriView = view.findViewById(IdResources.ambilwarna_viewSatBri);
		hueCursor = view.findViewById(IdResources.ambilwarna_cursor);
		oldColorView = view.findViewById(IdResources.ambilwarna_oldColor);
		newColorView = view.findViewById(IdResources.ambilwarna_newColor);
		target = view.findViewById(IdResources.ambilwarna_target);
		container = view.findViewById(IdResources.ambilwarna_viewContainer);
		overlay = view.findViewById(IdResources.ambilwarna_overlay);
		alphaCursor = view.findViewById(IdResources.ambilwarna_alphaCursor);
		alphaCheckered = view.findViewById(IdResources.ambilwarna_alphaCheckered);
		
		overlay.setVisibility(View.GONE);
		alphaCursor.setVisibility(View.GONE);
		alphaCheckered.setVisibility(View.GONE);		

		AmbilWarnaHue.setHue(satBriView, getHue());
		oldColorView.setBackgroundColor(color);
		newColorView.setBackgroundColor(color);
		hueView.setOnTouchListener(new HueTouchListener(this));
		satBriView.setOnTouchListener(new SatBriTouchListener(this));

		AlertDialog.Builder builder = new AlertDialog.Builder(context)
		.setPositiveButton(android.R.string.ok, new PositiveClickListener(this))
		.setNegativeButton(android.R.string.cancel, new NegativeClickListener(this))
		.setOnCancelListener(new CancelListener(this));

		dialog = builder.create();
		dialog.setView(view, 0,0,0,0);
		
		// Measured sizes are zero before the first layout pass, so the margin-based update methods
		// give correct positions only once layout has run.
		view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, view));
	}
	
	public final float getHue()
	{
		return hsv[0];
	}
	
	// Current HSV colour combined with the picker's alpha
	public static int getColor(ColorPickerDialog picker)
	{
		int color = Color.HSVToColor(picker.hsv);
		// Example: alpha 255 and HSV colour 0xff336699 give 0xff000000 | 0x336699 = 0xff336699;
		// the shifted alpha replaces HSVToColor's own.
		return picker.alpha << 24 | (color & 0x00ffffff);
	}
	
	public void updateAlphaCursor()
	{
		float measuredHeight = alphaCheckered.getMeasuredHeight();
		
		// Alpha 255 puts y at 0 (top) and alpha 0 at the full height (bottom); with height 200 and
		// alpha 128, y is about 99.6.
		float y = measuredHeight - (alpha * measuredHeight / 0xff);
		
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) alphaCursor.getLayoutParams();
		// Margins are relative to the container's padded area, and half the cursor's size is
		// subtracted to centre it on the point.
		p.leftMargin = (int) (alphaCheckered.getLeft() - Math.floor(alphaCursor.getMeasuredWidth() / 2) - container.getPaddingLeft());
		p.topMargin = (int) (alphaCheckered.getTop() + y - Math.floor(alphaCursor.getMeasuredHeight() / 2) - container.getPaddingTop());

		alphaCursor.setLayoutParams(p);
	}
	
	public void updateHueCursor()
	{
		// Hue 0 gives y equal to the height and is moved to the top, so 0 and 360 both sit at the
		// top; hue 180 on a 200 px bar gives y 100.
		float y = hueView.getMeasuredHeight() - (getHue() * hueView.getMeasuredHeight() / 360.0f);
		if(y==hueView.getMeasuredHeight()) y = 0.f;
		
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) hueCursor.getLayoutParams();
		p.leftMargin = (int) (hueView.getLeft() - Math.floor(hueCursor.getMeasuredWidth() / 2) - container.getPaddingLeft());
		p.topMargin = (int) (hueView.getTop() + y - Math.floor(hueCursor.getMeasuredHeight() / 2) - container.getPaddingTop());

		hueCursor.setLayoutParams(p);
	}
	
	public void updateTarget()
	{
		// Saturation runs left to right and value bottom to top: saturation 0.5 and value 1 on a
		// 200 px square give x 100, y 0.
		float x = hsv[1] * satBriView.getMeasuredWidth();
		float y = (1.f - hsv[2]) * satBriView.getMeasuredHeight();
		
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) target.getLayoutParams();
		p.leftMargin = (int) (satBriView.getLeft() + x - Math.floor(target.getMeasuredWidth() / 2) - container.getPaddingLeft());
		p.topMargin  = (int) (satBriView.getTop() + y - Math.floor(target.getMeasuredHeight() / 2) - container.getPaddingTop());

		target.setLayoutParams(p);
	}
	
	public final void updateOverlay()
	{
		// Gradient from the current full colour at the top to transparent black at the bottom.
		GradientDrawable o = new GradientDrawable(
			GradientDrawable.Orientation.TOP_BOTTOM,
			new int[] {Color.HSVToColor(hsv), 0x00000000}
		);
		
		@SuppressWarnings("deprecation")
		Object temp = overlay;
		((View)temp).setBackgroundDrawable(o);
	}
}
