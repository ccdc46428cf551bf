/*
 * Before each test, a 120x90 JPEG is written to the app's cache and the share screen is opened on
 * it. The first test checks the shown picture and each share button. A button gives a not-found
 * toast while its target app is absent, and an image SEND intent once install() registers that app
 * with Robolectric's package manager. The second test checks that Close ends every open screen and
 * starts the home screen.
 */
package yuth.photo.text.on.photo.amblem.inc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import app.sticker.StickerApp;
import java.io.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File picture = new File(app.getCacheDir(), "textgram_1.jpg");
    private Activity_Share share;

    @Before
    public void setUp() throws Exception {
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picture's path is handed over as the path extra; setup() carries the activity
        // through to resumed.
        share = Robolectric.buildActivity(Activity_Share.class,
                new Intent(app, Activity_Share.class).putExtra("path", picture.getPath())).setup().get();
    }

    /** The picture and the three share buttons. */
    @Test
    public void showsPictureAndSendsToInstalledApps() throws Exception {
        ImageView shown = share.findViewById(R.id.share_image_view);
        // 120 is the width written in setUp, so the picture is shown at the file's full size.
        assertEquals(120, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        // From here Robolectric throws ActivityNotFoundException, as a device does, for an intent
        // that no installed activity resolves. Without this, such an intent would still be
        // recorded as started.
        shadowOf(app).checkActivities(true);
        String[] apps = {"com.facebook.katana", "com.instagram.android", "com.whatsapp"};
        String[] missing = {"Facebook App is not Found.", "Instagram App is not Found.", "Whatsapp App is not Found"};
        int[] buttons = {R.id.share_btn_facebook, R.id.share_btn_instagram, R.id.share_btn_whatsapp};
        // Each app is tried missing, then installed. install() touches only that app, so the next
        // button still starts out missing.
        for (int i = 0; i < 3; i++) {
            share.findViewById(buttons[i]).performClick();
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(share).getNextStartedActivity());

            install(apps[i]);
            share.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(apps[i], sent.getPackage());
            assertEquals(Uri.fromFile(picture), sent.getParcelableExtra(Intent.EXTRA_STREAM));
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Text on Photo"));
        }
    }

    /** Close. */
    @Test
    public void closeReturnsToFreshHome() {
        // A static field outlives each test in the same JVM, so it is set before any screen is
        // built.
        StickerApp.isLoaded = false;
        Activity home = Robolectric.buildActivity(Activity_First.class).setup().get();
        Activity myWork = Robolectric.buildActivity(Activity_Mywork.class).setup().get();
        Activity editor = Robolectric.buildActivity(Activity_EditImage.class).setup().get();
        share.findViewById(R.id.share_btn_close).performClick();
        // Close ends not only its own screen but also the three built before it.
        assertTrue(home.isFinishing() && myWork.isFinishing() && editor.isFinishing() && share.isFinishing());
        assertEquals(Activity_First.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Gives the package a launcher entry and an image SEND filter, so both a launch lookup and an
     * image share intent find it.
     */
    private void install(String pkg) throws Exception {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("image/*");
        pm.addIntentFilterForActivity(main, send);
    }
}
