/*
 * An ad initialization callback that does nothing; its constructor ignores the share screen it is
 * passed.
 */
package app.sticker;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import yuth.photo.text.on.photo.amblem.inc.Activity_Share;

public class ShareEventAdapter implements OnInitializationCompleteListener {
    public ShareEventAdapter(Activity_Share shareActivity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
