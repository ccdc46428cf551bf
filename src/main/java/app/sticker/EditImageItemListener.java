/*
 * Handles taps in the editor's horizontal option list and acts on the Activity_EditImage screen,
 * whose editMode string decides what a tap means. Position 0 removes or resets something for the
 * current mode, or opens a gallery pick. Position 1 starts a gallery pick or applies the first
 * bundled item. Later positions load bundled drawables looked up by name through getIdentifier.
 * Background, filter and template images go through showFilterOverlay when a filter bitmap exists,
 * and otherwise go straight onto editorFrame's background. Font and size taps reload every stored
 * text setting, call renderText, and then store the changed setting back, so the static style
 * fields and the stored values stay the same.
 */
package app.sticker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;

import com.jess.ui.TwoWayAdapterView;

import yuth.photo.text.on.photo.amblem.inc.Activity_EditImage;
import yuth.photo.text.on.photo.amblem.inc.R;

public class EditImageItemListener implements TwoWayAdapterView.OnItemClickListener {
    /**
     * The editor screen whose fields, views and static state this listener reads and changes; it
     * is set once in the constructor.
     */
    public final Activity_EditImage activity;

    public EditImageItemListener(Activity_EditImage editImageActivity) {
        this.activity = editImageActivity;
    }

    /**
     * Dispatches first on the position (0, 1, or anything else) and then on editMode. Only the
     * position 0 and position 1 branches are wrapped in try blocks.
     */
    @Override
    public void onItemClick(TwoWayAdapterView<?> parent, View view, int i, long j) {
        String fontMode = "font";
        String backgroundMode = "background";
        if (i == 0) {
            try {
                // In filter mode, position 0 removes the filter but keeps the background; nothing
                // happens until a background bitmap exists.
                if (this.activity.editMode.equals("filter")) {
                    if (Activity_EditImage.backgroundBitmap != null) {
                        Bitmap bitmap = this.activity.filterBitmap;
                        if (bitmap != null) {
                            // Whichever branch runs here, the steps after this if/else null
                            // filterBitmap, give editorFrame a fresh drawable of backgroundBitmap
                            // and hide filterImageView, so the screen ends up showing the
                            // unfiltered background.
                            this.activity.showFilterOverlay(Activity_EditImage.backgroundBitmap, bitmap);
                        } else {
                            this.activity.cachedBitmap = Activity_EditImage.backgroundBitmap;
                            this.activity.filterImageView.setVisibility(View.GONE);
                            Activity_EditImage.backgroundDrawable = new BitmapDrawable(this.activity.getResources(), this.activity.cachedBitmap);
                        }
                        this.activity.filterBitmap = null;
                        Activity_EditImage.backgroundDrawable = new BitmapDrawable(this.activity.getResources(), Activity_EditImage.backgroundBitmap);
                        Activity_EditImage.editorFrame.setBackgroundDrawable(Activity_EditImage.backgroundDrawable);
                        this.activity.filterImageView.setVisibility(View.GONE);
                    }
                } else if (this.activity.editMode.equals("frame")) {
                    // In frame mode, position 0 hides the frame overlay; the frame image it last
                    // showed stays set on the view.
                    this.activity.frameImage.setVisibility(View.GONE);
                } else if (this.activity.editMode.equals("sticker")) {
                    try {
                        // In sticker mode, position 0 opens the gallery instead of placing a
                        // bundled sticker; the activity's result handling receives request code 4.
                        this.activity.pendingIntent = new Intent("android.intent.action.PICK");
                        this.activity.pendingIntent.setType("image/*");
                        this.activity.startActivityForResult(this.activity.pendingIntent, 4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (this.activity.editMode.equals("font")) {
                    // In font mode, position 0 shows the font panel with its buttons and inner
                    // tabs, hides the seekbar, reflection, filter and shadow panels and innerGrid,
                    // and clears filterMode.
                    this.activity.fontLayout.setVisibility(View.VISIBLE);
                    this.activity.seekbarLayout.setVisibility(View.INVISIBLE);
                    this.activity.reflectionLayout.setVisibility(View.INVISIBLE);
                    this.activity.filterLayout.setVisibility(View.INVISIBLE);
                    this.activity.buttonsLayout.setVisibility(View.VISIBLE);
                    this.activity.shadowLayout.setVisibility(View.INVISIBLE);
                    this.activity.innerTabLayout.setVisibility(View.VISIBLE);
                    this.activity.innerGrid.setVisibility(View.GONE);
                    this.activity.filterMode = false;
                } else if (this.activity.editMode.equals("fontsize")) {
                    // This is the same panel layout as font mode, except that filterMode is left
                    // unchanged.
                    this.activity.fontLayout.setVisibility(View.VISIBLE);
                    this.activity.seekbarLayout.setVisibility(View.INVISIBLE);
                    this.activity.reflectionLayout.setVisibility(View.INVISIBLE);
                    this.activity.filterLayout.setVisibility(View.INVISIBLE);
                    this.activity.buttonsLayout.setVisibility(View.VISIBLE);
                    this.activity.shadowLayout.setVisibility(View.INVISIBLE);
                    this.activity.innerTabLayout.setVisibility(View.VISIBLE);
                    this.activity.innerGrid.setVisibility(View.GONE);
                } else {
                    // Any other mode, including background and templates, resets the background to
                    // the bundled background_2 image. An existing filter is overlaid on it again.
                    Activity_EditImage.backgroundBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.background_2);
                    if (this.activity.filterBitmap != null) {
                        this.activity.showFilterOverlay(Activity_EditImage.backgroundBitmap, this.activity.filterBitmap);
                    } else {
                        Activity_EditImage.backgroundDrawable = new BitmapDrawable(this.activity.getResources(), BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.background_2));
                        Activity_EditImage.editorFrame.setBackgroundDrawable(Activity_EditImage.backgroundDrawable);
                    }
                }
            } catch (Exception exception) {
                // Exceptions here are printed and swallowed, so a failed decode or lookup leaves
                // the screen as it was.
                exception.printStackTrace();
            }
        } else if (i == 1) {

            try {
                if (this.activity.editMode.equals("background") || this.activity.editMode.equals("filter") || this.activity.editMode.equals("templates")) {
                    // Pick an image from the gallery; the request code tells which mode it is for
                    this.activity.pendingIntent = new Intent("android.intent.action.PICK");
                    this.activity.pendingIntent.setType("image/*");
                    if (this.activity.editMode.equals("background")) {
                        this.activity.startActivityForResult(this.activity.pendingIntent, 1);
                    } else if (this.activity.editMode.equals("filter")) {
                        this.activity.startActivityForResult(this.activity.pendingIntent, 2);
                    } else if (this.activity.editMode.equals("templates")) {
                        this.activity.startActivityForResult(this.activity.pendingIntent, 3);
                    }
                } else if (this.activity.editMode.equals("frame")) {
                    // Frames use the position directly, so position 1 loads frame_1. Backgrounds,
                    // filters and templates at positions 2 and above use one less.
                    Bitmap frameBitmap = BitmapFactory.decodeResource(this.activity.getResources(), this.activity.getResources().getIdentifier("frame_" + i, "drawable", this.activity.getPackageName()));
                    this.activity.frameImage.setVisibility(View.VISIBLE);
                    this.activity.frameImage.setBackground(new BitmapDrawable(this.activity.getResources(), frameBitmap));
                } else if (this.activity.editMode.equals("font")) {
                    // The typeface comes from fontFaceItems at the same index as the tapped
                    // position, so the list has to line up with the adapter's items.
                    this.activity.typeface = this.activity.fontFaceItems.get(i).typeface;
                    this.activity.fontFileName = this.activity.fontFaceItems.get(i).name.trim();
                    Log.e(this.activity.logTag, String.valueOf(this.activity.fontFileName));
                    // All other stored style values are read back so that renderText redraws with
                    // only the typeface changed. font_face is stored only after the render.
                    Activity_EditImage.fontColor = Activity_EditImage.getFontColor("font_color", this.activity);
                    Activity_EditImage.shadowColor = Activity_EditImage.getShadowColor("font_shadow_color", this.activity);
                    Activity_EditImage.fontOpacity = Activity_EditImage.getFontOpacity("font_opacity", this.activity);
                    Activity_EditImage.reflectionAmount = Activity_EditImage.getReflectionAmount("font_reflaction", this.activity);
                    Activity_EditImage.fontSize = Activity_EditImage.getFontSize("font_size", this.activity);
                    this.activity.textString = Activity_EditImage.getTextString("text_string", this.activity);
                    Activity_EditImage.renderText(this.activity.textString, this.activity.typeface, Activity_EditImage.fontColor, Activity_EditImage.shadowColor, Activity_EditImage.fontOpacity, Activity_EditImage.fontSize, Activity_EditImage.reflectionAmount);
                    this.activity.setFontFace("font_face", this.activity.fontFileName, this.activity);
                } else if (this.activity.editMode.equals("fontsize")) {
                    // Position 1 is the smallest size, 22. The font is rebuilt from the asset name
                    // stored under font_face.
                    Activity_EditImage.fontSize = 22;
                    this.activity.fontFileName = Activity_EditImage.getFontFace("font_face", this.activity);
                    this.activity.typeface = Typeface.createFromAsset(this.activity.getAssets(), this.activity.fontFileName);
                    Activity_EditImage.fontColor = Activity_EditImage.getFontColor("font_color", this.activity);
                    Activity_EditImage.shadowColor = Activity_EditImage.getShadowColor("font_shadow_color", this.activity);
                    Activity_EditImage.fontOpacity = Activity_EditImage.getFontOpacity("font_opacity", this.activity);
                    Activity_EditImage.reflectionAmount = Activity_EditImage.getReflectionAmount("font_reflaction", this.activity);
                    this.activity.textString = Activity_EditImage.getTextString("text_string", this.activity);
                    Activity_EditImage.renderText(this.activity.textString, this.activity.typeface, Activity_EditImage.fontColor, Activity_EditImage.shadowColor, Activity_EditImage.fontOpacity, Activity_EditImage.fontSize, Activity_EditImage.reflectionAmount);
                    // The new size is stored after the render, so later reads of font_size return
                    // 22.
                    Activity_EditImage.setFontSize("font_size", Activity_EditImage.fontSize, this.activity);
                } else if (this.activity.editMode.equals("sticker")) {
                    // Position 1 loads sticker_1 and hands it to showSticker.
                    Bitmap stickerBitmap = BitmapFactory.decodeResource(this.activity.getResources(), this.activity.getResources().getIdentifier("sticker_" + i, "drawable", this.activity.getPackageName()));
                    this.activity.showSticker(stickerBitmap);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if (this.activity.editMode.equals(backgroundMode)) {
            // Bundled backgrounds, filters and templates are numbered one below the list position
            Activity_EditImage.backgroundBitmap = BitmapFactory.decodeResource(this.activity.getResources(), this.activity.getResources().getIdentifier(backgroundMode + "_" + (i - 1), "drawable", this.activity.getPackageName()));
            // For example, position 3 loads background_2. With a filter present the pair goes to
            // showFilterOverlay; otherwise the image is kept in cachedBitmap and set as
            // editorFrame's background.
            Bitmap filterBitmap = this.activity.filterBitmap;
            if (filterBitmap != null) {
                this.activity.showFilterOverlay(Activity_EditImage.backgroundBitmap, filterBitmap);
            } else {
                this.activity.cachedBitmap = Activity_EditImage.backgroundBitmap;
                Activity_EditImage.backgroundDrawable = new BitmapDrawable(this.activity.getResources(), this.activity.cachedBitmap);
                Activity_EditImage.editorFrame.setBackgroundDrawable(Activity_EditImage.backgroundDrawable);
            }
        } else if (this.activity.editMode.equals("filter")) {
            // Position 2 loads filter_1, position 3 loads filter_2, and so on.
            int identifier = this.activity.getResources().getIdentifier("filter_" + (i - 1), "drawable", this.activity.getPackageName());
            this.activity.filterBitmap = BitmapFactory.decodeResource(this.activity.getResources(), identifier);
            // The filter is scaled to the background's width and 15 pixels more than its height,
            // so a 720x960 background gives a 720x975 filter. This requires backgroundBitmap to be
            // set.
            this.activity.filterBitmap = Bitmap.createScaledBitmap(this.activity.filterBitmap, Activity_EditImage.backgroundBitmap.getWidth(), Activity_EditImage.backgroundBitmap.getHeight() + 15, true);
            // The opacity is read from the stored filter_opacity before the overlay is drawn with
            // it.
            this.activity.filterOpacity = Activity_EditImage.getFilterOpacity("filter_opacity", this.activity);
            this.activity.showFilterOverlay(Activity_EditImage.backgroundBitmap, this.activity.filterBitmap);
            // Shows the filter panel and hides the buttons panel, the reverse of the font-mode
            // layout.
            this.activity.fontLayout.setVisibility(View.VISIBLE);
            this.activity.seekbarLayout.setVisibility(View.INVISIBLE);
            this.activity.reflectionLayout.setVisibility(View.INVISIBLE);
            this.activity.filterLayout.setVisibility(View.VISIBLE);
            this.activity.buttonsLayout.setVisibility(View.INVISIBLE);
            this.activity.shadowLayout.setVisibility(View.INVISIBLE);
            this.activity.innerTabLayout.setVisibility(View.VISIBLE);
            this.activity.innerGrid.setVisibility(View.GONE);
        } else if (this.activity.editMode.equals("templates")) {
            // Templates are numbered like backgrounds, so position 2 loads template_1, and they
            // reach the screen the same way.
            Activity_EditImage.backgroundBitmap = BitmapFactory.decodeResource(this.activity.getResources(), this.activity.getResources().getIdentifier("template_" + (i - 1), "drawable", this.activity.getPackageName()));
            Bitmap filterBitmap = this.activity.filterBitmap;
            if (filterBitmap != null) {
                this.activity.showFilterOverlay(Activity_EditImage.backgroundBitmap, filterBitmap);
            } else {
                this.activity.cachedBitmap = Activity_EditImage.backgroundBitmap;
                Activity_EditImage.backgroundDrawable = new BitmapDrawable(this.activity.getResources(), this.activity.cachedBitmap);
                Activity_EditImage.editorFrame.setBackgroundDrawable(Activity_EditImage.backgroundDrawable);
            }
        } else if (this.activity.editMode.equals("frame")) {
            // The same frame_ lookup as position 1, so position 5 loads frame_5.
            Bitmap frameBitmap = BitmapFactory.decodeResource(this.activity.getResources(), this.activity.getResources().getIdentifier("frame_" + i, "drawable", this.activity.getPackageName()));
            this.activity.frameImage.setVisibility(View.VISIBLE);
            this.activity.frameImage.setBackground(new BitmapDrawable(this.activity.getResources(), frameBitmap));
        } else if (this.activity.editMode.equals(fontMode)) {
            // The same sequence as position 1 in font mode: take the typeface at this index,
            // redraw, then store font_face.
            this.activity.typeface = this.activity.fontFaceItems.get(i).typeface;
            this.activity.fontFileName = this.activity.fontFaceItems.get(i).name.trim();
            Log.e(this.activity.logTag, String.valueOf(this.activity.fontFileName));
            Activity_EditImage.fontColor = Activity_EditImage.getFontColor("font_color", this.activity);
            Activity_EditImage.shadowColor = Activity_EditImage.getShadowColor("font_shadow_color", this.activity);
            Activity_EditImage.fontOpacity = Activity_EditImage.getFontOpacity("font_opacity", this.activity);
            Activity_EditImage.reflectionAmount = Activity_EditImage.getReflectionAmount("font_reflaction", this.activity);
            Activity_EditImage.fontSize = Activity_EditImage.getFontSize("font_size", this.activity);
            this.activity.textString = Activity_EditImage.getTextString("text_string", this.activity);
            Activity_EditImage.renderText(this.activity.textString, this.activity.typeface, Activity_EditImage.fontColor, Activity_EditImage.shadowColor, Activity_EditImage.fontOpacity, Activity_EditImage.fontSize, Activity_EditImage.reflectionAmount);
            this.activity.setFontFace("font_face", this.activity.fontFileName, this.activity);
        } else if (this.activity.editMode.equals("fontsize")) {
            // Maps positions 2 to 10 to sizes 24, 26, 30, 34, 38, 42, 46, 50 and 54. For example,
            // position 6 gives 38. A position above 10 keeps the current fontSize, which is still
            // re-rendered and stored.
            if (i == 2) {
                Activity_EditImage.fontSize = 24;
            } else if (i == 3) {
                Activity_EditImage.fontSize = 26;
            } else if (i == 4) {
                Activity_EditImage.fontSize = 30;
            } else if (i == 5) {
                Activity_EditImage.fontSize = 34;
            } else if (i == 6) {
                Activity_EditImage.fontSize = 38;
            } else if (i == 7) {
                Activity_EditImage.fontSize = 42;
            } else if (i == 8) {
                Activity_EditImage.fontSize = 46;
            } else if (i == 9) {
                Activity_EditImage.fontSize = 50;
            } else if (i == 10) {
                Activity_EditImage.fontSize = 54;
            }
            // Each tap rebuilds the Typeface from the asset named by the stored font_face value.
            this.activity.fontFileName = Activity_EditImage.getFontFace("font_face", this.activity);
            this.activity.typeface = Typeface.createFromAsset(this.activity.getAssets(), this.activity.fontFileName);
            Activity_EditImage.fontColor = Activity_EditImage.getFontColor("font_color", this.activity);
            Activity_EditImage.shadowColor = Activity_EditImage.getShadowColor("font_shadow_color", this.activity);
            Activity_EditImage.fontOpacity = Activity_EditImage.getFontOpacity("font_opacity", this.activity);
            Activity_EditImage.reflectionAmount = Activity_EditImage.getReflectionAmount("font_reflaction", this.activity);
            this.activity.textString = Activity_EditImage.getTextString("text_string", this.activity);
            Activity_EditImage.renderText(this.activity.textString, this.activity.typeface, Activity_EditImage.fontColor, Activity_EditImage.shadowColor, Activity_EditImage.fontOpacity, Activity_EditImage.fontSize, Activity_EditImage.reflectionAmount);
            // The chosen size is stored after the render, so it also applies to later font and
            // text changes.
            Activity_EditImage.setFontSize("font_size", Activity_EditImage.fontSize, this.activity);
        } else if (this.activity.editMode.equals("sticker")) {
            // Sticker positions map directly to names: position 4 loads sticker_4.
            Bitmap stickerBitmap = BitmapFactory.decodeResource(this.activity.getResources(), this.activity.getResources().getIdentifier("sticker_" + i, "drawable", this.activity.getPackageName()));
            this.activity.showSticker(stickerBitmap);
        }
    }

}
