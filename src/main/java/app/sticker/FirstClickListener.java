package app.sticker;

import android.view.View;

import yuth.photo.text.on.photo.amblem.inc.Activity_First;

/**
 * A click on the clear icon asks through showClearDialog before clearing the text.
 */
public class FirstClickListener implements View.OnClickListener {
    public final Activity_First activity;

    public FirstClickListener(Activity_First firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showClearDialog();
    }

}
