/*
 * The Done button of the text screen. It hides the keyboard for editText and then leaves through
 * the interstitial ad when one has loaded. Unlike the save button, it does not store the text or
 * re-render it.
 */
package app.sticker;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import yuth.photo.text.on.photo.amblem.inc.Activity_UpdateText;

public class UpdateTextDoneListener implements View.OnClickListener {
    public final Activity_UpdateText activity;

    public UpdateTextDoneListener(Activity_UpdateText updateTextActivity) {
        this.activity = updateTextActivity;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager) this.activity.getSystemService("input_method"))
                .hideSoftInputFromWindow(this.activity.editText.getWindowToken(), 0);
        // If interstitialAd.isLoaded(), the ad is shown; otherwise the screen clears its text and
        // finishes.
        if (this.activity.interstitialAd.isLoaded()) {
            this.activity.interstitialAd.show();
        } else {
            this.activity.clearTextAndFinish();
        }
    }

}
