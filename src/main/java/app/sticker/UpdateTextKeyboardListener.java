/*
 * Click handler that asks for the soft keyboard on the text screen's editText. Flag 1 is
 * SHOW_IMPLICIT, so the system may choose not to show it.
 */
package app.sticker;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import yuth.photo.text.on.photo.amblem.inc.Activity_UpdateText;

public class UpdateTextKeyboardListener implements View.OnClickListener {
    public final Activity_UpdateText activity;

    public UpdateTextKeyboardListener(Activity_UpdateText updateTextActivity) {
        this.activity = updateTextActivity;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.activity.editText, 1);
    }

}
