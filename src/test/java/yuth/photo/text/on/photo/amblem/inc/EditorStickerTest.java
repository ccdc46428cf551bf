/*
 * Robolectric tests that drive the editor's sticker overlay with synthetic touch events. setUp
 * opens Activity_EditImage with the stored text "Hello". It then picks bottom-grid position 5 and
 * inner-grid position 7, so every test starts with two overlay stickers: the sticker_7 image and
 * the text. drag and twoFingers send events straight to the overlay, and the tests read the
 * Sticker fields back. The checks show that the last-touched sticker ends up at the end of the
 * list, and that a seek bar change leaves the list order and positions as they are.
 */
package yuth.photo.text.on.photo.amblem.inc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import app.sticker.StickerApp;
import app.sticker.StickerView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class EditorStickerTest {
    private Activity_EditImage editor;
    private StickerView overlay;

    @Before
    public void setUp() {
        // StickerApp fields are static and outlive a single test, so the flag is cleared before
        // the activity is built.
        StickerApp.isLoaded = false;
        // The text must be stored before buildActivity, because the text sticker already exists
        // when setup returns.
        Activity_EditImage.setTextString("text_string", "Hello", RuntimeEnvironment.getApplication());
        editor = Robolectric.buildActivity(Activity_EditImage.class).setup().get();
        // overlayView is a static field on the activity, so it can only be read after setup.
        overlay = Activity_EditImage.overlayView;
        // Bottom position 5 opens the 95-item Stickers panel, and its position 7 adds sticker_7,
        // which lands at index 0 ahead of the text sticker.
        editor.bottomGrid.performItemClick(null, 5, 5);
        editor.innerGrid.performItemClick(null, 7, 7);
    }

    /** The Stickers grid. */
    @Test
    public void gridAddsStickerAndPicksFromGallery() {
        assertEquals(View.VISIBLE, editor.innerGrid.getVisibility());
        assertEquals(95, editor.innerGrid.getAdapter().getCount());
        assertEquals(2, overlay.stickers.size());
        assertTrue(overlay.stickers.get(0).bitmap.sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker_7)));

        // Position 0 adds no sticker; it starts a gallery pick for result with request code 4.
        editor.innerGrid.performItemClick(null, 0, 0);
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(4, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
    }

    /** Drag, pinch and rotate. */
    @Test
    public void stickersAreDraggedPinchedAndRotated() {
        StickerView.Sticker sticker = overlay.stickers.get(0), text = overlay.stickers.get(1);
        float x = text.centerX, y = text.centerY;
        // A purely vertical drag of 250 px must change only centerY; centerX stays within 0.01.
        drag(x, y, 0, 250);
        assertEquals(x, text.centerX, 0.01f);
        assertEquals(y + 250, text.centerY, 0.01f);
        // After the opacity change the same Sticker object is still at index 1 and keeps its
        // dragged centre.
        editor.opacitySeekBar.setProgress(50);
        assertSame(text, overlay.stickers.get(1));
        assertEquals(y + 250, text.centerY, 0.01f);

        x = sticker.centerX;
        y = sticker.centerY;
        // Dragging the image sticker by (30, 40) moves its centre by exactly that and moves it to
        // index 1, behind the text.
        drag(x, y, 30, 40);
        assertEquals(x + 30, sticker.centerX, 0.01f);
        assertEquals(y + 40, sticker.centerY, 0.01f);
        assertSame(sticker, overlay.stickers.get(1));
        // A second opacity change keeps both stickers and leaves the text first.
        editor.opacitySeekBar.setProgress(80);
        assertEquals(2, overlay.stickers.size());
        assertSame(text, overlay.stickers.get(0));

        x += 30;
        y += 40;
        float scale = sticker.scale, rotation = sticker.rotation;
        // Trace: finger 1 goes down at the centre and finger 2 at 20 px to the right. Finger 2
        // then moves to 40 px below finger 1. The spacing grows from 20 to 40, so scale doubles.
        // The vector turns from (20,0) to (0,40), which adds π/2 to rotation. The centre does not
        // move.
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Pointer index 1 is shifted into the action bits so the event reads as the second finger
        // going down.
        overlay.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 20, y));
        overlay.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, x, y, x, y + 40));
        assertEquals(scale * 2, sticker.scale, 0.001f);
        assertEquals(rotation + Math.PI / 2, sticker.rotation, 0.001f);
        assertEquals(x, sticker.centerX, 0.01f);
        assertEquals(y, sticker.centerY, 0.01f);
    }

    /** A touch on the picture with no text item selected. */
    @Test
    public void pictureTouchWithoutItem() {
        // textTouchView is a separate static view from the overlay; a tap at (10,10) must leave it
        // with no selected item.
        TextTouchView view = Activity_EditImage.textTouchView;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        assertNull(view.selectedItem);
    }

    /**
     * One-finger drag: down at (x,y), a single move to (x+dx, y+dy), then up there, with event
     * times 0, 10 and 20 ms.
     */
    private void drag(float x, float y, float dx, float dy) {
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /**
     * Builds one event with pointer ids 0 and 1 at the two points, event time 30, and precision 1
     * on both axes.
     */
    private static MotionEvent twoFingers(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = i == 0 ? y0 : y1;
        }
        return MotionEvent.obtain(0, 30, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
