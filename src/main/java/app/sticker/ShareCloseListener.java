/*
 * Click handler whose only work is to call closeScreen on the share screen it was built with.
 */
package app.sticker;

import android.view.View;

import yuth.photo.text.on.photo.amblem.inc.Activity_Share;

public class ShareCloseListener implements View.OnClickListener {
    public final Activity_Share activity;

    public ShareCloseListener(Activity_Share shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.closeScreen();
    }

}
