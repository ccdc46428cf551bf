/*
 * An ad initialization callback with an empty body; its constructor takes the text screen but does
 * not keep it.
 */
package app.sticker;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import yuth.photo.text.on.photo.amblem.inc.Activity_UpdateText;

public class UpdateTextEventAdapter implements OnInitializationCompleteListener {
    public UpdateTextEventAdapter(Activity_UpdateText updateTextActivity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
