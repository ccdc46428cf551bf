/*
 * Checks the editor's options menu and the text editing screen under Robolectric. Each test starts
 * Activity_EditImage with the stored text "Hello". menu clicks an item through the activity's
 * shadow and returns the newest dialog, update builds a fresh Activity_UpdateText, and message
 * reads a dialog's message view. StickerApp's static text and label carry the text between the
 * editor and the update screen, so tests set them before building an update screen. The save test
 * expects the picture in a private directory obtained through getDir.
 */
package yuth.photo.text.on.photo.amblem.inc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.TextView;
import app.sticker.StickerApp;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditorMenuTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private Activity_EditImage editor;

    @Before
    public void setUp() {
        StickerApp.isLoaded = false;
        prefs.edit().putString("text_string", "Hello").commit();
        editor = Robolectric.buildActivity(Activity_EditImage.class).setup().get();
    }

    /** Save, No and Yes. */
    @Test
    public void saveAsksThenWritesScansAndShares() throws Exception {
        // Must be empty before saving, so the No branch can be checked against it.
        File dir = editor.getDir("TextOnPhoto_MyWork", 0);
        Dialog ask = menu(R.id.action_save);
        assertEquals("Do you want to save this Textgram?", message(ask));
        ask.findViewById(R.id.dialog_clear_btn_no).performClick();
        // No writes nothing, finishes nothing and starts nothing.
        assertEquals(0, dir.list().length);
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());

        menu(R.id.action_save).findViewById(R.id.dialog_clear_btn_yes).performClick();
        File saved = dir.listFiles()[0];
        // The name is textgram_ followed by 13 digits, the width of a current millisecond time.
        assertTrue(saved.getName().matches("textgram_\\d{13}\\.jpg"));
        // 0xD8 is the second byte of the JPEG start-of-image marker FF D8.
        assertEquals((byte) 0xD8, Files.readAllBytes(saved.toPath())[1]);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Reads only the size, without decoding pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), size);
        assertEquals("640x640", size.outWidth + "x" + size.outHeight);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast must be the media scan of the saved file.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        // Saving then opens the share screen with the file's path as "path".
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Activity_Share.class.getName(), share.getComponent().getClassName());
        assertEquals(saved.getPath(), share.getStringExtra("path"));
    }

    /** Edit text and Update. */
    @Test
    public void editTextUpdatesTheEditor() {
        menu(R.id.action_edit_text);
        Intent open = shadowOf(editor).getNextStartedActivity();
        assertEquals(Activity_UpdateText.class.getName(), open.getComponent().getClassName());
        // Opening the edit screen copies the current text into StickerApp.label.
        assertEquals("Hello", StickerApp.label);
        Activity_UpdateText update = update();
        assertEquals("Hello", update.editText.getText().toString());
        update.editText.setText("New words ");
        // Ten characters counting the trailing space, so 140 - 10 = 130 remain.
        assertEquals("130/140", ((TextView) update.findViewById(R.id.updatetext_character_left)).getText().toString());

        update.findViewById(R.id.updatetext_btn_update).performClick();
        // Stored and shown text are trimmed: the trailing space is gone.
        assertEquals("New words", prefs.getString("text_string", null));
        assertEquals("New words", Activity_EditImage.textView.getText().toString());
        assertTrue(update.isFinishing());

        String words = "The quick brown fox jumps over the lazy dog and runs far away";
        update = update();
        update.editText.setText(words);
        update.findViewById(R.id.updatetext_btn_update).performClick();
        menu(R.id.action_edit_text);
        // The next edit starts from the newly stored text.
        assertEquals(words, StickerApp.label);
    }

    /** Font size by length, drawn in pixels at the screen's density. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void updatePicksFontSizeByLength() {
        // Length and expected size pairs: up to 50 characters gives 54, up to 100 gives 50, longer
        // gives 46; 141 still gives 46.
        int[][] lengthToSize = {{50, 54}, {51, 50}, {100, 50}, {101, 46}, {140, 46}, {141, 46}};
        for (int[] c : lengthToSize) {
            // Cleared so each update screen starts without earlier text.
            StickerApp.label = "";
            Activity_UpdateText update = update();
            update.editText.setText("w".repeat(c[0]));
            update.findViewById(R.id.updatetext_btn_update).performClick();
            assertEquals("length " + c[0], c[1], prefs.getInt("font_size", 0));
            // xhdpi has density 2, so size 54 is drawn at 108 px.
            assertEquals("length " + c[0], c[1] * 2, Activity_EditImage.textView.getTextSize(), 0.01f);
        }
    }

    /** Cancel, clear icon, back. */
    @Test
    public void cancelClearAndBack() {
        StickerApp.text = StickerApp.label = "Hello";
        Activity_UpdateText update = update();
        update.editText.setText("Changed");
        update.findViewById(R.id.updatetext_btn_cancel).performClick();
        assertTrue(update.isFinishing());
        // Cancel leaves the stored text as it was, even after editing.
        assertEquals("Hello", prefs.getString("text_string", null));

        StickerApp.label = "Hello";
        update = update();
        update.findViewById(R.id.updatetext_clear_icon).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to clear all text?", message(ask));
        ask.findViewById(R.id.dialog_clear_btn_yes).performClick();
        // Yes on the clear dialog empties the field but stores nothing.
        assertEquals("", update.editText.getText().toString());
        update.findViewById(R.id.updatetext_btn_cancel).performClick();
        assertEquals("Hello", prefs.getString("text_string", null));

        StickerApp.text = StickerApp.label = "Hello";
        update = update();
        update.onBackPressed();
        assertTrue(update.isFinishing());
        // Back finishes the screen and empties both statics.
        assertEquals("", StickerApp.text);
        assertEquals("", StickerApp.label);
    }

    private Dialog menu(int id) {
        // clickMenuItem dispatches the item id to the activity's menu handling.
        shadowOf(editor).clickMenuItem(id);
        return ShadowDialog.getLatestDialog();
    }

    private static Activity_UpdateText update() {
        return Robolectric.buildActivity(Activity_UpdateText.class).setup().get();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_clear_txt_message)).getText().toString();
    }
}
