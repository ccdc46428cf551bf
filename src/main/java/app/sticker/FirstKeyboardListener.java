package app.sticker;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import yuth.photo.text.on.photo.amblem.inc.Activity_First;

/**
 * Opens the soft keyboard for inputEditText. Flag 1 is SHOW_IMPLICIT, so the system may decline to
 * show it.
 */
public class FirstKeyboardListener implements View.OnClickListener {
    public final Activity_First activity;

    public FirstKeyboardListener(Activity_First firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.activity.inputEditText, 1);
    }

}
