/*
 * Shares the saved image to WhatsApp with the app name and a store link as text and shareUri as
 * the stream. A missing app or other failure is reported in a toast.
 */
package app.sticker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import yuth.photo.text.on.photo.amblem.inc.Activity_Share;
import yuth.photo.text.on.photo.amblem.inc.R;

public class WhatsAppShareListener implements View.OnClickListener {
    public final Activity_Share activity;

    public WhatsAppShareListener(Activity_Share shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        // There is no installed-app check here; a missing app surfaces as
        // ActivityNotFoundException from startActivity.
        try {
            Intent whatsappIntent = new Intent("android.intent.action.SEND");
            whatsappIntent.setPackage("com.whatsapp");
            whatsappIntent.setType("image/*");
            whatsappIntent.putExtra("android.intent.extra.TEXT",
                    this.activity.getResources().getString(R.string.app_name) +
                            " Developed By Northwind Apps Ltd : https://play.google.com/store/apps/details?id="
                            + this.activity.getApplicationContext().getPackageName());
            whatsappIntent.putExtra("android.intent.extra.STREAM", this.activity.shareUri);
            this.activity.startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.activity, "Whatsapp App is not Found", Toast.LENGTH_SHORT).show();
        } catch (Exception exception) {
            // Any other failure shows its exception message as the toast text.
            Toast.makeText(this.activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
