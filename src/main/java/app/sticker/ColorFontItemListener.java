/*
 * Handles taps on the font tool strip by matching the tapped item's trimmed name and either
 * opening a colour picker or switching which of the activity's panels are shown. For "Color" it
 * seeds a ColorPickerDialog with the stored font colour. On OK the inner listener reloads every
 * stored style value, redraws the text with the picked colour, and only then stores that colour.
 * "Opacity" and "Reflection" first copy their stored value into the seek bar and its label. All
 * state is held in the activity's instance and static fields.
 */
package app.sticker;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import com.jess.ui.TwoWayAdapterView;

import color.picker.ColorPickerDialog;
import yuth.photo.text.on.photo.amblem.inc.Activity_EditImage;

public class ColorFontItemListener implements TwoWayAdapterView.OnItemClickListener
{
	/**
	 * Shared editing screen; every handler here reads and writes its fields.
	 */
	public final Activity_EditImage activity;
	
	public class ColorSelectedListener implements ColorPickerDialog.ColorPickerListener
	{
		public ColorSelectedListener() {
			
		}

		@Override public void onOk(ColorPickerDialog dialog, int color)
		{
			Log.e("Text Selected Color ::", String.valueOf(color));

			// Reloading every stored value first means the redraw keeps the current font, shadow,
			// opacity, reflection, size and text, and changes only the colour.
			activity.fontFileName = Activity_EditImage.getFontFace("font_face", activity);
			activity.typeface = Typeface.createFromAsset(activity.getAssets(), activity.fontFileName);

			Activity_EditImage.shadowColor = Activity_EditImage.getShadowColor("font_shadow_color", activity);
			Activity_EditImage.fontOpacity = Activity_EditImage.getFontOpacity("font_opacity", activity);
			Activity_EditImage.reflectionAmount = Activity_EditImage.getReflectionAmount("font_reflaction", activity);
			Activity_EditImage.fontSize = Activity_EditImage.getFontSize("font_size", activity);
			activity.textString = Activity_EditImage.getTextString("text_string", activity);

			// The picked colour is passed directly because "font_color" still holds the old value
			// until the next line stores it.
			Activity_EditImage.renderText(activity.textString, activity.typeface, color, Activity_EditImage.shadowColor, Activity_EditImage.fontOpacity, Activity_EditImage.fontSize, Activity_EditImage.reflectionAmount);

			activity.setFontColor("font_color", color, activity);
		}

		/**
		 * Cancelling leaves the stored colour and the rendered text as they were.
		 */
		@Override public void onCancel(ColorPickerDialog dialog)
		{
			
		}
	}
	
	/**
	 * Names are trimmed and compared exactly, case included; a name matching none of the five
	 * branches does nothing.
	 */
	@Override public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id)
	{
		String text = activity.fontItems.get(position).name.trim();
		if (text.equals("Color"))
		{
			Activity_EditImage.fontColor = Activity_EditImage.getFontColor("font_color", activity);
			// The dialog forces the seed colour opaque, so any alpha in the stored value is not
			// shown.
			activity.colorPickerDialog = new ColorPickerDialog(activity, Activity_EditImage.fontColor, new ColorSelectedListener());
			activity.colorPickerDialog.dialog.show();
		}
		else if (text.equals("Style"))
		{
			// Style loads font faces into the inner grid and removes the font panel with GONE
			// rather than INVISIBLE.
			activity.editMode = "font";
			activity.loadFontFaces();
			activity.fontLayout.setVisibility(android.view.View.GONE);
			activity.seekbarLayout.setVisibility(android.view.View.INVISIBLE);
			activity.reflectionLayout.setVisibility(android.view.View.INVISIBLE);
			activity.filterLayout.setVisibility(android.view.View.INVISIBLE);
			activity.buttonsLayout.setVisibility(android.view.View.INVISIBLE);
			activity.shadowLayout.setVisibility(android.view.View.INVISIBLE);
			activity.innerTabLayout.setVisibility(android.view.View.VISIBLE);
			activity.innerGrid.setVisibility(android.view.View.VISIBLE);
		}
		else if (text.equals("Shadow"))
		{
			// Shadow shows the shadow controls beside the font panel and hides the grid while
			// keeping its space.
			activity.fontLayout.setVisibility(android.view.View.VISIBLE);
			activity.seekbarLayout.setVisibility(android.view.View.INVISIBLE);
			activity.reflectionLayout.setVisibility(android.view.View.INVISIBLE);
			activity.filterLayout.setVisibility(android.view.View.INVISIBLE);
			activity.buttonsLayout.setVisibility(android.view.View.INVISIBLE);
			activity.shadowLayout.setVisibility(android.view.View.VISIBLE);
			activity.innerTabLayout.setVisibility(android.view.View.VISIBLE);
			activity.innerGrid.setVisibility(android.view.View.INVISIBLE);
		}
		else if (text.equals("Opacity"))
		{
			// Read the stored value before showing the panel so the seek bar and its label start
			// at it.
			Activity_EditImage.fontOpacity = Activity_EditImage.getFontOpacity("font_opacity", activity);
			activity.opacitySeekBar.setProgress(Activity_EditImage.fontOpacity);
			activity.opacityProgressText.setText(String.valueOf(Activity_EditImage.fontOpacity));
			activity.fontLayout.setVisibility(android.view.View.VISIBLE);
			activity.seekbarLayout.setVisibility(android.view.View.VISIBLE);
			activity.reflectionLayout.setVisibility(android.view.View.INVISIBLE);
			activity.filterLayout.setVisibility(android.view.View.INVISIBLE);
			activity.buttonsLayout.setVisibility(android.view.View.INVISIBLE);
			activity.shadowLayout.setVisibility(android.view.View.INVISIBLE);
			activity.innerTabLayout.setVisibility(android.view.View.VISIBLE);
			activity.innerGrid.setVisibility(android.view.View.GONE);
		}
		else if (text.equals("Reflection"))
		{
			// Same as Opacity; the key is spelled "font_reflaction", as in every other reflection
			// read.
			Activity_EditImage.reflectionAmount = Activity_EditImage.getReflectionAmount("font_reflaction", activity);
			activity.reflectionSeekBar.setProgress(Activity_EditImage.reflectionAmount);
			activity.reflectionProgressText.setText(String.valueOf(Activity_EditImage.reflectionAmount));
			activity.fontLayout.setVisibility(android.view.View.VISIBLE);
			activity.seekbarLayout.setVisibility(android.view.View.INVISIBLE);
			activity.reflectionLayout.setVisibility(android.view.View.VISIBLE);
			activity.filterLayout.setVisibility(android.view.View.INVISIBLE);
			activity.buttonsLayout.setVisibility(android.view.View.INVISIBLE);
			activity.shadowLayout.setVisibility(android.view.View.INVISIBLE);
			activity.innerTabLayout.setVisibility(android.view.View.VISIBLE);
			activity.innerGrid.setVisibility(android.view.View.GONE);
		}
	}
	
	public ColorFontItemListener(Activity_EditImage activity)
	{
		this.activity = activity;
	}
}
