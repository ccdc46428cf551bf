/*
 * Listens to the text screen's ad so that closing it runs the same reset-and-finish step used when
 * no ad was shown.
 */
package app.sticker;

import com.google.android.gms.ads.AdListener;

import yuth.photo.text.on.photo.amblem.inc.Activity_UpdateText;

public class UpdateTextFinishHandler extends AdListener {
    public final Activity_UpdateText activity;

    public UpdateTextFinishHandler(Activity_UpdateText updateTextActivity) {
        this.activity = updateTextActivity;
    }

    /**
     * onAdClosed() hands off to resetAndFinish; the other two callbacks do nothing.
     */
    @Override
    public void onAdClosed() {
        Activity_UpdateText.resetAndFinish(this.activity);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
