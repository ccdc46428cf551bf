package app.sticker;

import android.view.View;

import yuth.photo.text.on.photo.amblem.inc.Activity_First;

/**
 * Any click on the attached view moves on through openNextScreen.
 */
public class FirstClickListener implements View.OnClickListener {
    public final Activity_First activity;

    public FirstClickListener(Activity_First firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openNextScreen();
    }

}
