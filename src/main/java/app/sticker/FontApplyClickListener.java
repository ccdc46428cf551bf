/*
 * Click handler that returns the screen to the font panel with its action buttons and redraws the
 * text from stored style values. It clears shadowEnabled, sets every panel's visibility, then
 * reloads the typeface, colours, opacity, reflection, size and text and passes them to renderText.
 */
package app.sticker;

import android.graphics.Typeface;
import android.view.View;

import yuth.photo.text.on.photo.amblem.inc.Activity_EditImage;

public class FontApplyClickListener implements View.OnClickListener
{
	public final Activity_EditImage activity;
	
	/**
	 * Turns the shadow off, shows the font panel and reapplies every text style value read back
	 * from preferences.
	 */
	@Override public void onClick(View view)
	{
		// Cleared before rendering; renderText itself takes no shadow flag.
		Activity_EditImage.shadowEnabled = false;
		activity.fontLayout.setVisibility(android.view.View.VISIBLE);
		activity.seekbarLayout.setVisibility(android.view.View.INVISIBLE);
		activity.reflectionLayout.setVisibility(android.view.View.INVISIBLE);
		activity.filterLayout.setVisibility(android.view.View.INVISIBLE);
		activity.buttonsLayout.setVisibility(android.view.View.VISIBLE);
		activity.shadowLayout.setVisibility(android.view.View.INVISIBLE);
		activity.innerTabLayout.setVisibility(android.view.View.VISIBLE);
		activity.innerGrid.setVisibility(android.view.View.GONE);

		activity.fontFileName = Activity_EditImage.getFontFace("font_face", activity);
		// createFromAsset needs the stored font name to be a path inside the app's assets.
		activity.typeface = Typeface.createFromAsset(activity.getAssets(), activity.fontFileName);
		Activity_EditImage.fontColor = Activity_EditImage.getFontColor("font_color", activity);
		Activity_EditImage.shadowColor = Activity_EditImage.getShadowColor("font_shadow_color", activity);
		Activity_EditImage.fontOpacity = Activity_EditImage.getFontOpacity("font_opacity", activity);
		Activity_EditImage.reflectionAmount = Activity_EditImage.getReflectionAmount("font_reflaction", activity);
		Activity_EditImage.fontSize = Activity_EditImage.getFontSize("font_size", activity);
		activity.textString = Activity_EditImage.getTextString("text_string", activity);
		// Every field is overwritten from storage above, so the render uses stored values, not
		// whatever the fields held before the click.
		Activity_EditImage.renderText(activity.textString, activity.typeface, Activity_EditImage.fontColor, Activity_EditImage.shadowColor, Activity_EditImage.fontOpacity, Activity_EditImage.fontSize, Activity_EditImage.reflectionAmount);
	}
	
	public FontApplyClickListener(Activity_EditImage activity)
	{
		this.activity = activity;
	}
}
