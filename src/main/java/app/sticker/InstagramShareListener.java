/*
 * Shares the saved image to the Instagram app when its launcher intent exists, passing the app
 * name and a store link as text and shareUri as a JPEG stream; otherwise it shows a not-found
 * toast.
 */
package app.sticker;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import yuth.photo.text.on.photo.amblem.inc.Activity_Share;
import yuth.photo.text.on.photo.amblem.inc.R;

public class InstagramShareListener implements View.OnClickListener {
    public final Activity_Share activity;

    public InstagramShareListener(Activity_Share shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        // Checks whether the app is installed by asking the package manager for its launcher
        // intent.
        if (this.activity.getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
            Intent instagramIntent = new Intent();
            instagramIntent.setAction("android.intent.action.SEND");
            instagramIntent.setPackage("com.instagram.android");
            instagramIntent.putExtra("android.intent.extra.TEXT",
                    this.activity.getResources().getString(R.string.app_name) +
                            " Developed By Northwind Apps Ltd : https://play.google.com/store/apps/details?id="
                            + this.activity.getApplicationContext().getPackageName());
            instagramIntent.putExtra("android.intent.extra.STREAM", this.activity.shareUri);
            instagramIntent.setType("image/jpeg");
            // Without read permission on shareUri, the receiving app could not open the attached
            // image.
            instagramIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            this.activity.startActivity(instagramIntent);
            // Returning here skips the toast, which is for the not-installed case only.
            return;
        }
        Toast.makeText(this.activity, "Instagram App is not Found.", Toast.LENGTH_SHORT).show();
    }

}
