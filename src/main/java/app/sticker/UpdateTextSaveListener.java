/*
 * Saves the edited text and returns to the editor. It trims the text, stores it, picks a font size
 * from its length, stores that size, redraws through renderText, hides the keyboard, sets
 * StickerApp.changed, and then leaves through the ad or clearTextAndFinish.
 */
package app.sticker;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import yuth.photo.text.on.photo.amblem.inc.Activity_EditImage;
import yuth.photo.text.on.photo.amblem.inc.Activity_UpdateText;

public class UpdateTextSaveListener implements View.OnClickListener {
    public final Activity_UpdateText activity;

    public UpdateTextSaveListener(Activity_UpdateText updateTextActivity) {
        this.activity = updateTextActivity;
    }

    @Override
    public void onClick(View view) {
        // The trimmed text is stored under "text_string" and in StickerApp.text.
        Activity_UpdateText.savedText = this.activity.editText.getText().toString().trim();
        StickerApp.text = Activity_UpdateText.savedText;
        Activity_EditImage.setTextString("text_string", StickerApp.text, this.activity);
        // Font size shrinks with length: up to 50 characters gives 54, 51 to 100 gives 50, and 101
        // to 140 gives 46. Longer text keeps the stored size.
        Activity_EditImage.fontSize = Activity_EditImage.getFontSize("font_size", this.activity);
        // For example, 120 characters gives 46, and 141 or more keep the value just read from
        // font_size. Empty text counts as up to 50 and gives 54.
        if (Activity_UpdateText.savedText.length() <= 50) {
            Activity_EditImage.fontSize = 54;
        } else if (Activity_UpdateText.savedText.length() > 50 && Activity_UpdateText.savedText.length() <= 100) {
            Activity_EditImage.fontSize = 50;
        } else if (Activity_UpdateText.savedText.length() > 100 && Activity_UpdateText.savedText.length() <= 140) {
            Activity_EditImage.fontSize = 46;
        }
        // The size is written back in every case, including when it was left unchanged.
        Activity_EditImage.setFontSize("font_size", Activity_EditImage.fontSize, this.activity);
        // The text is read back from the stored text_string, just written above, while the other
        // style arguments come from StickerApp's static fields.
        Activity_EditImage.renderText(Activity_EditImage.getTextString("text_string", this.activity),
                StickerApp.typeface,
                StickerApp.color,
                StickerApp.index,
                StickerApp.height,
                Activity_EditImage.fontSize,
                StickerApp.width);
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.editText.getWindowToken(), 0);
        // The flag is set before the exit step, so it is already true whether the ad or the direct
        // finish runs.
        StickerApp.changed = true;
        // The same exit as the Done button: show the loaded ad, or otherwise clear and finish.
        if (this.activity.interstitialAd.isLoaded()) {
            this.activity.interstitialAd.show();
        } else {
            this.activity.clearTextAndFinish();
        }
    }

}
