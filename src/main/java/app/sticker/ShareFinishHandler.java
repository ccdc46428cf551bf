/*
 * Returns the user to a fresh start screen when an ad it listens to is closed. It finishes any
 * first, my-work and editor screens still referenced through their static fields, starts a new
 * Activity_First, and finishes the share screen. The load and load-failure callbacks do nothing.
 */
package app.sticker;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import yuth.photo.text.on.photo.amblem.inc.Activity_EditImage;
import yuth.photo.text.on.photo.amblem.inc.Activity_First;
import yuth.photo.text.on.photo.amblem.inc.Activity_Mywork;
import yuth.photo.text.on.photo.amblem.inc.Activity_Share;

public class ShareFinishHandler extends AdListener {
    public final Activity_Share activity;

    public ShareFinishHandler(Activity_Share shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onAdClosed() {
        // A screen whose static field is null is skipped, for example one that was never opened.
        Activity firstActivity = Activity_First.activityInstance;
        if (firstActivity != null) {
            firstActivity.finish();
        }
        Activity myWorkActivity = Activity_Mywork.myWorkActivity;
        if (myWorkActivity != null) {
            myWorkActivity.finish();
        }
        Activity editImageActivity = Activity_EditImage.activityInstance;
        if (editImageActivity != null) {
            editImageActivity.finish();
        }
        // The new start screen is launched before the share screen finishes, using the share
        // screen as context.
        this.activity.startActivity(new Intent(this.activity, Activity_First.class));
        this.activity.finish();
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
