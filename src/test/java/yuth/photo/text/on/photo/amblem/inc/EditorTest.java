/*
 * Robolectric tests for Activity_EditImage's tool panels, text styling and save flow. setUp clears
 * StickerApp's static state and stores the text in default SharedPreferences. Each test then calls
 * open, which builds the activity and drains the main looper. Tabs are chosen by clicking
 * bottomGrid positions and items by clicking innerGrid or fontGrid. Results are read from the
 * static editorFrame, overlayView and textView, from a single pixel of each drawable, and from
 * stored preferences. AsyncTask work is redirected through ShadowPausedAsyncTask, either run
 * inline or queued for the test to run by hand.
 */
package yuth.photo.text.on.photo.amblem.inc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.sticker.StickerApp;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private static final String TEXT = "Hello world";
    private Activity_EditImage editor;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // These statics persist across tests in one JVM, so each test clears them before the
        // activity is built.
        StickerApp.isLoaded = false;
        StickerApp.firstBitmap = null;
        StickerApp.bitmap = null;
        StickerApp.changed = false;
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the text is stored before open reads it.
        prefs.edit().putString("text_string", TEXT).commit();
    }

    private Activity_EditImage open() {
        // Idling the looper runs whatever setup posted, so later asserts see its effects.
        editor = Robolectric.buildActivity(Activity_EditImage.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /**
     * Passes the grid position as the click position and then idles, so work posted by the click
     * handler has run.
     */
    private static void tap(AdapterView<?> grid, int position) {
        grid.performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tab(int position) {
        tap(editor.bottomGrid, position);
    }

    /**
     * Compares one pixel at (2,2) instead of whole bitmaps, looking the drawable up by resource
     * name.
     */
    private int pixel(String drawable) {
        int id = editor.getResources().getIdentifier(drawable, "drawable", editor.getPackageName());
        return BitmapFactory.decodeResource(editor.getResources(), id).getPixel(2, 2);
    }

    /**
     * Assumes a BitmapDrawable; any other drawable type fails the cast.
     */
    private static int pixel(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap().getPixel(2, 2);
    }

    private int frameBackground() {
        return pixel(Activity_EditImage.editorFrame.getBackground());
    }

    private int innerCount() {
        return editor.innerGrid.getAdapter().getCount();
    }

    /**
     * Also asserts that the overlay holds exactly one sticker, the text, before returning its
     * bitmap.
     */
    private Bitmap textSticker() {
        assertEquals(1, Activity_EditImage.overlayView.stickers.size());
        return Activity_EditImage.overlayView.stickers.get(0).bitmap;
    }

    /**
     * Checks that the next activity started for result is a gallery pick with the given code: 1
     * for backgrounds, 2 for filters and 3 for templates.
     */
    private IntentForResult galleryPick(int requestCode) {
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(requestCode, pick.requestCode);
        return pick;
    }

    @Test
    public void opensWithTextStickerOverDefaultBackground() {
        open();
        TextView hidden = Activity_EditImage.textView;
        assertEquals(TEXT, hidden.getText().toString());
        assertEquals(View.INVISIBLE, hidden.getVisibility());
        assertSame(Activity_EditImage.editorFrame, Activity_EditImage.overlayView.getParent());
        Bitmap sticker = textSticker();
        assertSame(Activity_EditImage.textBitmap, sticker);
        // The text sticker bitmap is 20 px wider than the measured, invisible text view.
        assertEquals(hidden.getMeasuredWidth() + 20, sticker.getWidth());
        Bitmap background = ((BitmapDrawable) Activity_EditImage.editorFrame.getBackground()).getBitmap();
        Bitmap background2 = BitmapFactory.decodeResource(editor.getResources(), R.drawable.background_2);
        assertEquals(background2.getWidth(), background.getWidth());
        assertEquals(background2.getPixel(2, 2), background.getPixel(2, 2));
        int actionbar = editor.getResources().getColor(R.color.actionbar_bg);
        // Opening writes default styles: font1.ttf, the action bar colour for text and shadow,
        // opacity 255, size 80 and reflection 0.
        assertEquals("font1.ttf", prefs.getString("font_face", null));
        assertEquals(actionbar, prefs.getInt("font_color", 0));
        assertEquals(actionbar, prefs.getInt("font_shadow_color", 0));
        assertEquals(255, prefs.getInt("font_opacity", -1));
        assertEquals(80, prefs.getInt("font_size", -1));
        assertEquals(0, prefs.getInt("font_reflaction", -1));
    }

    @Test
    public void toolTabsShowTheirPanelAndToggleBack() {
        // AsyncTask work runs inline, so the frames tab fills its grid without a manual step.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        open();
        String[] names = editor.getResources().getStringArray(R.array.function_array);
        // Expected inner-grid counts per tab; 0 marks tabs that show the font layout instead of
        // the grid.
        int[] counts = {0, 44, 14, 30, 30, 95, 12, 0};
        for (int p = 0; p < names.length; p++) {
            tab(p);
            assertEquals(names[p], p, Activity_EditImage.functionAdapter.selectedPosition);
            if (counts[p] > 0) {
                assertEquals(names[p], View.VISIBLE, editor.innerGrid.getVisibility());
                assertEquals(names[p], counts[p], innerCount());
                assertEquals(names[p], View.GONE, editor.fontLayout.getVisibility());
            } else {
                assertEquals(names[p], View.VISIBLE, editor.fontLayout.getVisibility());
                assertEquals(names[p], View.GONE, editor.innerGrid.getVisibility());
                assertEquals(names[p], p == 0 ? View.VISIBLE : View.INVISIBLE, editor.buttonsLayout.getVisibility());
            }
            // Tab 0 is already the selected tab, so it is not toggled.
            if (p == 0) continue;
            // Tapping a selected tab again returns the selection to 0 and brings back the font
            // layout. Only for tab 7 does buttonsLayout stay invisible.
            tab(p);
            assertEquals(names[p], 0, Activity_EditImage.functionAdapter.selectedPosition);
            assertEquals(names[p], View.VISIBLE, editor.fontLayout.getVisibility());
            assertEquals(names[p], View.GONE, editor.innerGrid.getVisibility());
            assertEquals(names[p], p == 7 ? View.INVISIBLE : View.VISIBLE, editor.buttonsLayout.getVisibility());
        }
    }

    @Test
    public void backgroundsGrid() {
        open();
        tab(1);
        // From the traced items, position p shows background_(p-1): 5 gives background_4 and 4
        // gives background_3. Position 0 restores background_2 and position 1 starts the gallery
        // pick.
        tap(editor.innerGrid, 5);
        assertEquals(pixel("background_4"), frameBackground());
        tap(editor.innerGrid, 0);
        assertEquals(pixel("background_2"), frameBackground());
        tap(editor.innerGrid, 1);
        galleryPick(1);

        // A filter chosen before a background change must still be shown afterwards.
        tab(2);
        tap(editor.innerGrid, 3);
        tab(1);
        tap(editor.innerGrid, 4);
        assertEquals(pixel("background_3"), frameBackground());
        assertEquals(View.VISIBLE, editor.filterImageView.getVisibility());
        assertEquals(pixel("filter_2"), pixel(editor.filterImageView.getDrawable()));
    }

    @Test
    public void filtersGrid() {
        open();
        tab(2);
        // Filter position 3 shows filter_2 over the unchanged background and swaps the grid for
        // the filter layout.
        tap(editor.innerGrid, 3);
        assertEquals(View.VISIBLE, editor.filterImageView.getVisibility());
        assertEquals(pixel("filter_2"), pixel(editor.filterImageView.getDrawable()));
        assertEquals(pixel("background_2"), frameBackground());
        assertEquals(View.VISIBLE, editor.filterLayout.getVisibility());
        assertEquals(View.GONE, editor.innerGrid.getVisibility());

        // A seek bar change goes to the filter_opacity preference, the image alpha and the label
        // all at once.
        editor.filterSeekBar.setProgress(120);
        assertEquals(120, prefs.getInt("filter_opacity", -1));
        assertEquals(120, editor.filterImageView.getImageAlpha());
        assertEquals("120", editor.filterProgressText.getText().toString());

        // Back returns to the 14-item filter grid.
        editor.filterBackButton.performClick();
        assertEquals(View.VISIBLE, editor.innerGrid.getVisibility());
        assertEquals(14, innerCount());
        assertEquals(View.INVISIBLE, editor.filterLayout.getVisibility());

        // Position 0 hides the filter image; position 1 opens the gallery.
        tap(editor.innerGrid, 0);
        assertEquals(View.GONE, editor.filterImageView.getVisibility());
        assertEquals(pixel("background_2"), frameBackground());
        tap(editor.innerGrid, 1);
        galleryPick(2);
    }

    @Test
    public void templatesGrid() {
        open();
        tab(6);
        // Template position 3 replaces the frame background with template_2; position 0 restores
        // background_2.
        tap(editor.innerGrid, 3);
        assertEquals(pixel("template_2"), frameBackground());
        tap(editor.innerGrid, 0);
        assertEquals(pixel("background_2"), frameBackground());
        tap(editor.innerGrid, 1);
        galleryPick(3);
    }

    @Test
    public void framesGridBuiltInBackground() {
        // Queuing the AsyncTask work lets the test see the progress bar before the frame list
        // loads.
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        open();
        tab(4);
        assertEquals(View.VISIBLE, editor.progressBar.getVisibility());
        assertEquals(1, background.size());
        // Runs the single queued task, then idles so its result is posted to the main thread, the
        // bar hides and the 30 frames appear.
        background.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, editor.progressBar.getVisibility());
        assertEquals(30, innerCount());

        // Position 3 shows frame_3 and position 0 hides the frame image.
        tap(editor.innerGrid, 3);
        assertEquals(View.VISIBLE, editor.frameImage.getVisibility());
        assertEquals(pixel("frame_3"), pixel(editor.frameImage.getBackground()));
        tap(editor.innerGrid, 0);
        assertEquals(View.GONE, editor.frameImage.getVisibility());
    }

    @Test
    public void fontStyleRerendersAndStoresFace() {
        open();
        assertEquals(5, editor.fontGrid.getAdapter().getCount());
        Bitmap before = textSticker();
        // Font-grid position 1 replaces the font layout with the 30-item face list.
        tap(editor.fontGrid, 1);
        assertEquals(View.VISIBLE, editor.innerGrid.getVisibility());
        assertEquals(View.GONE, editor.fontLayout.getVisibility());
        assertEquals(30, innerCount());

        // Face 5 is stored as font5.ttf and applied to the text view. The text sticker gets a new
        // bitmap, which is again the static textBitmap.
        tap(editor.innerGrid, 5);
        assertEquals("font5.ttf", prefs.getString("font_face", null));
        assertSame(editor.fontFaceItems.get(5).typeface, Activity_EditImage.textView.getTypeface());
        assertNotSame(before, textSticker());
        assertSame(Activity_EditImage.textBitmap, textSticker());
    }

    @Test
    public void opacityAndReflectionBarsSyncAndStore() {
        open();
        // The values are written after open, so the bars must read the preferences when their
        // panel opens.
        prefs.edit().putInt("font_opacity", 100).putInt("font_reflaction", 30).commit();
        tap(editor.fontGrid, 3);
        assertEquals(View.VISIBLE, editor.seekbarLayout.getVisibility());
        assertEquals(100, editor.opacitySeekBar.getProgress());
        assertEquals("100", editor.opacityProgressText.getText().toString());
        Bitmap before = textSticker();
        editor.opacitySeekBar.setProgress(50);
        assertEquals(50, prefs.getInt("font_opacity", -1));
        assertNotSame(before, textSticker());

        // Font-grid position 4 opens the reflection bar. Changing it stores font_reflaction,
        // leaves font_opacity at 50 and replaces the sticker bitmap.
        tap(editor.fontGrid, 4);
        assertEquals(View.VISIBLE, editor.reflectionLayout.getVisibility());
        assertEquals(30, editor.reflectionSeekBar.getProgress());
        assertEquals("30", editor.reflectionProgressText.getText().toString());
        before = textSticker();
        editor.reflectionSeekBar.setProgress(90);
        assertEquals(90, prefs.getInt("font_reflaction", -1));
        assertEquals(50, prefs.getInt("font_opacity", -1));
        assertNotSame(before, textSticker());
    }

    private Dialog saveDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.dialog_backsave_txt_message);
        assertEquals("Do you want to save this Textgram?", message.getText().toString());
        return dialog;
    }

    private String[] saved() {
        // Counts only files named textgram_ plus digits plus .jpg. File.list returns null when the
        // directory can't be listed, so null becomes an empty array.
        String[] names = editor.saveDirectory.list((dir, name) -> name.matches("textgram_\\d+\\.jpg"));
        return names == null ? new String[0] : names;
    }

    @Test
    public void backAsksToSave() {
        open();
        // Back raises the save prompt; Cancel closes it, keeps the activity open and leaves the
        // stored text.
        editor.onBackPressed();
        Dialog dialog = saveDialog();
        dialog.findViewById(R.id.dialog_backsave_btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        assertEquals(TEXT, prefs.getString("text_string", null));

        // The home menu item raises the same prompt. Yes writes one JPEG 640 px wide and finishes.
        editor.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        saveDialog().findViewById(R.id.dialog_backsave_btn_yes).performClick();
        assertTrue(editor.isFinishing());
        String[] files = saved();
        assertEquals(1, files.length);
        Bitmap jpeg = BitmapFactory.decodeFile(new File(editor.saveDirectory, files[0]).getPath());
        assertEquals(640, jpeg.getWidth());

        // A second session answered No finishes without a new file and clears the stored text to
        // the empty string.
        open();
        editor.onBackPressed();
        saveDialog().findViewById(R.id.dialog_backsave_btn_no).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(1, saved().length);
        assertEquals("", prefs.getString("text_string", null));
    }

    /** renderText breaks text over 40 characters at spaces and cuts a word with no space. */
    @Test
    public void longTextBreaksIntoLines() {
        String a = "a".repeat(30), b = "b".repeat(45);
        prefs.edit().putString("text_string", a + " " + b + " c").commit();
        open();
        // Trace: 30 a's, a space and 45 b's exceed 40 characters, so the line breaks at the space.
        // The 45 b's contain no space within 40, so they are cut after 40. The remaining "bbbbb c"
        // fits on one line.
        assertEquals(a + "\n" + b.substring(0, 40) + "\nbbbbb c", Activity_EditImage.textView.getText().toString());
    }
}
