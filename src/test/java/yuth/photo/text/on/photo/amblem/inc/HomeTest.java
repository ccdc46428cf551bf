/*
 * Robolectric tests for the splash, home, My Work, share and exit screens. setUp clears the static
 * activity references, builds Activity_First and captures the permission-request intent started
 * during its setup. It then clears started activities so each test sees only its own. answer
 * replays a permission result against that captured intent. Menu actions are driven through
 * clickMenuItem, and started intents are checked by component or data URI.
 */
package yuth.photo.text.on.photo.amblem.inc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The storage permissions the home screen asks for, in the order it requests them.
     */
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE", READ = "android.permission.READ_EXTERNAL_STORAGE";
    Activity_First home;
    Intent permissionRequest;

    @Before
    public void setUp() {
        Activity_First.activityInstance = null;
        Activity_Mywork.myWorkActivity = null;
        home = Robolectric.buildActivity(Activity_First.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Reading this intent proves home asked for permissions during setup; answer returns
        // results to it.
        permissionRequest = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).clearNextStartedActivities();
    }

    @Test
    public void splashLeavesForHomeOnce() {
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        // Nothing starts by 2.9 s, home starts by 3.1 s, and nothing more starts in the next 10 s,
        // so the splash forwards only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Activity_First.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Title, counter, clear dialog, keyboard. */
    @Test
    public void homeFieldCounterClearAndKeyboard() {
        assertEquals("Text on Photo", ((TextView) home.findViewById(R.id.toolbar_title)).getText().toString());
        TextView field = home.findViewById(R.id.home_emojicon_edit_text);
        TextView counter = home.findViewById(R.id.home_character_left);
        field.setText("hello");
        // The counter shows characters left out of 140: "hello" has 5, giving 135/140.
        assertEquals("135/140", counter.getText().toString());

        home.findViewById(R.id.home_clear_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_clear_txt_message)).getText().toString().endsWith("clear all text?"));
        assertEquals("Clear", ((TextView) dialog.findViewById(R.id.dialog_clear_txt_header)).getText().toString());
        // No closes the dialog and keeps the text; Yes clears it and resets the counter to
        // 140/140.
        dialog.findViewById(R.id.dialog_clear_btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("hello", field.getText().toString());
        home.findViewById(R.id.home_clear_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_clear_btn_yes).performClick();
        assertEquals("", field.getText().toString());
        assertEquals("140/140", counter.getText().toString());

        InputMethodManager imm = (InputMethodManager) home.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first, so the check shows that clicking the field opens it.
        imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        field.performClick();
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }

    /** Storage permission request and its answers. */
    @Test
    public void homePermissionAnswers() {
        assertEquals(103, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(WRITE, READ), Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));

        // A result of 0 means granted and -1 means denied; with both granted, neither a dialog nor
        // a toast appears.
        answer(0, 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        // When a rationale may be shown for WRITE, a denial brings up an explanation whose
        // positive button requests the permissions again without finishing home.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        answer(-1, -1);
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Storage Permission required for this app", shadowOf(rationale).getMessage().toString());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        permissionRequest = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(permissionRequest.getAction(), "android.content.pm.action.REQUEST_PERMISSIONS");
        assertFalse(home.isFinishing());

        // With no rationale allowed, a denied READ leads to a toast pointing to settings.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, false);
        answer(0, -1);
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
    }

    void answer(int write, int read) {
        // Sends RESULT_OK (-1) with the permission names and their results in the extras the
        // platform permission request uses.
        shadowOf(home).receiveResult(permissionRequest, -1, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {WRITE, READ})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {write, read}));
    }

    @Test
    public void nextStoresTextAndOpensEditor() {
        TextView field = home.findViewById(R.id.home_emojicon_edit_text);
        // Text of only spaces is refused with a toast; valid text is stored trimmed under
        // text_string before the editor opens.
        field.setText("   ");
        shadowOf(home).clickMenuItem(R.id.action_next);
        assertEquals("Please Enter Text!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        field.setText(" Hello world ");
        shadowOf(home).clickMenuItem(R.id.action_next);
        assertEquals("Hello world", PreferenceManager.getDefaultSharedPreferences(home).getString("text_string", null));
        assertEquals(Activity_EditImage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myWorkListsSavedPicturesNewestFirst() throws Exception {
        shadowOf(home).clickMenuItem(R.id.action_folder);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_Mywork.class.getName(), open.getComponent().getClassName());

        // The files go into the app's private TextOnPhoto_MyWork folder before My Work is built.
        // Its grid must list the newer name first.
        File dir = home.getDir("TextOnPhoto_MyWork", 0);
        File older = new File(dir, "textgram_1700000000000.jpg"), newer = new File(dir, "textgram_1700000009000.jpg");
        for (File f : new File[] {older, newer}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        Activity_Mywork myWork = Robolectric.buildActivity(Activity_Mywork.class, open).setup().get();
        GridView grid = myWork.findViewById(R.id.mywork_grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(newer, grid.getAdapter().getItem(0));
        assertEquals(older, grid.getAdapter().getItem(1));

        // Clicking row 1 opens Activity_Share with that file's path in the path extra.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent share = shadowOf(myWork).getNextStartedActivity();
        assertEquals(Activity_Share.class.getName(), share.getComponent().getClassName());
        assertEquals(older.getPath(), share.getStringExtra("path"));
    }

    @Test
    public void rateOpensMarketElseStorePage() {
        String id = "yuth.photo.text.on.photo.amblem.inc";
        shadowOf(home).clickMenuItem(R.id.action_rate);
        assertEquals("market://details?id=" + id, shadowOf(home).getNextStartedActivity().getDataString());

        // With checkActivities on, starting an intent no activity resolves fails. The market URI
        // then fails and rate falls back to the web store URI, which the fake browser resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(home).clickMenuItem(R.id.action_rate);
        assertEquals(web.getDataString(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** Home back. */
    @Test
    public void backOpensExitAndFinishesHome() {
        // Back on home starts ExitActivity and finishes home.
        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
