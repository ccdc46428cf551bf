/*
 * Drives the editor's colour picker end to end under Robolectric. setUp stores the text "Hello",
 * starts Activity_EditImage and clicks position 3 of its bottom grid. After that, fontGrid
 * position 0 opens the text-colour picker and position 2 the shadow panel. pickCyan touches the
 * middle of the hue strip and a point beyond the square's top-right corner, giving hue 180 at full
 * saturation and brightness. press clicks a dialog button and lets the main looper run its posted
 * work. Results are read from the editor's static textView and overlayView and from the default
 * SharedPreferences.
 */
package color.picker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.RelativeLayout.LayoutParams;
import app.sticker.StickerApp;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import yuth.photo.text.on.photo.amblem.inc.Activity_EditImage;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {
    /**
     * Opaque cyan in ARGB, the colour pickCyan should produce.
     */
    private static final int CYAN = 0xFF00FFFF;
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private Activity_EditImage editor;

    @Before
    public void setUp() {
        // Reset so each test starts with the flag false, since static fields persist between tests
        // in one process.
        StickerApp.isLoaded = false;
        prefs.edit().putString("text_string", "Hello").commit();
        // setup() takes the activity through create, start, resume and visible.
        editor = Robolectric.buildActivity(Activity_EditImage.class).setup().get();
        editor.bottomGrid.performItemClick(null, 3, 3);
    }

    /** Hue strip, square, Cancel and OK. */
    @Test
    public void touchesPickColourCancelKeepsOkApplies() {
        // Colour before the cancelled pick, showing that Cancel changes neither the view nor the
        // stored preference.
        int color = Activity_EditImage.textView.getCurrentTextColor();
        editor.fontGrid.performItemClick(null, 0, 0);
        pickCyan(editor.colorPickerDialog);
        press(editor.colorPickerDialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(color, Activity_EditImage.textView.getCurrentTextColor());
        assertEquals(color, prefs.getInt("font_color", 0));

        editor.fontGrid.performItemClick(null, 0, 0);
        ColorPickerDialog picker = editor.colorPickerDialog;
        assertTrue(picker.dialog.isShowing());
        LayoutParams cursor = (LayoutParams) picker.hueCursor.getLayoutParams();
        LayoutParams target = (LayoutParams) picker.target.getLayoutParams();
        // Runs the pending layout so both markers hold their first positions before they are
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        int cursorTop = cursor.topMargin, targetTop = target.topMargin;

        pickCyan(picker);
        // Hue 180 is 360 - 360 × 0.5 from the strip's midpoint; saturation and brightness are 1
        // from the clamped corner.
        assertArrayEquals(new float[] {180, 1, 1}, picker.hsv, 0.01f);
        assertNotEquals(cursorTop, cursor.topMargin);
        assertNotEquals(targetTop, target.topMargin);
        assertEquals(CYAN, ((ColorDrawable) picker.newColorView.getBackground()).getColor());

        press(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals(CYAN, Activity_EditImage.textView.getCurrentTextColor());
        assertEquals(CYAN, prefs.getInt("font_color", 0));
    }

    /** Shadow colour and clear. */
    @Test
    public void shadowPanelPicksShadowAndClears() {
        editor.fontGrid.performItemClick(null, 2, 2);
        assertEquals(View.VISIBLE, editor.shadowLayout.getVisibility());
        assertEquals(View.INVISIBLE, editor.buttonsLayout.getVisibility());
        // Kept to show that the shadow pick redraws the sticker into a new bitmap instead of the
        // same instance.
        Bitmap text = Activity_EditImage.overlayView.stickers.get(0).bitmap;
        editor.shadowColorButton.performClick();
        pickCyan(editor.colorPickerDialog);
        press(editor.colorPickerDialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(Activity_EditImage.shadowEnabled);
        assertEquals(CYAN, prefs.getInt("font_shadow_color", 0));
        assertNotSame(text, Activity_EditImage.overlayView.stickers.get(0).bitmap);
        assertEquals(View.VISIBLE, editor.fontLayout.getVisibility());

        editor.fontGrid.performItemClick(null, 2, 2);
        // A colour written straight to the preferences shows that clearing the shadow reapplies
        // font_color to the text.
        prefs.edit().putInt("font_color", 0xFF123456).commit();
        editor.shadowClearButton.performClick();
        assertEquals(View.INVISIBLE, editor.shadowLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.buttonsLayout.getVisibility());
        assertEquals(0xFF123456, Activity_EditImage.textView.getCurrentTextColor());
        assertFalse(Activity_EditImage.shadowEnabled);
    }

    private static void pickCyan(ColorPickerDialog picker) {
        // Lets the pending layout run so the views have sizes before touches are mapped onto them.
        shadowOf(Looper.getMainLooper()).idle();
        View hue = picker.hueView, square = picker.satBriView;
        // x = 1 lies inside the strip; only y decides the hue.
        hue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, hue.getHeight() / 2f, 0));
        // (width + 50, -50) lies to the right of and above the square, so SatBriTouchListener
        // clamps it to saturation 1 and brightness 1.
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, square.getWidth() + 50, -50, 0));
    }

    private static void press(ColorPickerDialog picker, int button) {
        // getButton returns the button only once the dialog has been shown.
        picker.dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
