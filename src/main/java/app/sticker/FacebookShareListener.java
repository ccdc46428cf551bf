/*
 * Shares the saved image to the Facebook app when its launcher intent exists, attaching the app
 * name and a store link as text and shareUri as a JPEG stream; otherwise it shows a not-found
 * toast.
 */
package app.sticker;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import yuth.photo.text.on.photo.amblem.inc.Activity_Share;
import yuth.photo.text.on.photo.amblem.inc.R;

public class FacebookShareListener implements View.OnClickListener {
    public final Activity_Share activity;

    public FacebookShareListener(Activity_Share shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        // A launcher intent for the package is used as the test of whether the app is installed.
        if (this.activity.getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
            Intent facebookIntent = new Intent();
            facebookIntent.setAction("android.intent.action.SEND");
            facebookIntent.setPackage("com.facebook.katana");
            facebookIntent.putExtra("android.intent.extra.TEXT",
                    this.activity.getResources().getString(R.string.app_name) +
                            " Developed By Northwind Apps Ltd : https://play.google.com/store/apps/details?id="
                            + this.activity.getApplicationContext().getPackageName());
            facebookIntent.putExtra("android.intent.extra.STREAM", this.activity.shareUri);
            facebookIntent.setType("image/jpeg");
            // Grants the receiving app read access to shareUri so it can open the attached image.
            facebookIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            this.activity.startActivity(facebookIntent);
            // Return here so the not-found toast shows only when the check above fails.
            return;
        }
        Toast.makeText(this.activity, "Facebook App is not Found.", Toast.LENGTH_SHORT).show();
    }

}
