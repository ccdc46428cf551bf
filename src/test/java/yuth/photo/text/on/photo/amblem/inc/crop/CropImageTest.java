/*
 * Tests CropImage on its own and through the editor. setUp writes a 300x200 JPEG to the cache
 * before each test. crop() opens CropImage on an intent and presses one button. pickAndCrop plays
 * the editor's gallery pick and crop round trip, feeding each result back through Robolectric's
 * shadow.
 */
package yuth.photo.text.on.photo.amblem.inc.crop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import app.sticker.StickerApp;
import app.sticker.StickerView.Sticker;
import java.io.*;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import yuth.photo.text.on.photo.amblem.inc.Activity_EditImage;
import yuth.photo.text.on.photo.amblem.inc.R;

@RunWith(RobolectricTestRunner.class)
public class CropImageTest {
    private final File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");

    @Before
    public void setUp() throws Exception {
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Save and Cancel. */
    @Test
    public void saveWritesSquareCropAndCancelReturnsNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImage.class)
                .putExtra("image-path", picture.getPath()).putExtra("scale", true)
                .putExtra("aspectX", 6).putExtra("aspectY", 6);
        CropImage crop = crop(intent, R.id.crop_btn_save);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(picture.getPath(), shadowOf(crop).getResultIntent().getStringExtra("image-path"));
        // An aspect of 6 to 6 asks for a square. In a 300x200 picture the largest square is
        // 200x200, which Save writes back over the same file.
        assertEquals("200x200", size(BitmapFactory.decodeFile(picture.getPath())));

        crop = crop(intent, R.id.crop_btn_cancel);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(shadowOf(crop).getResultIntent());
    }

    /** Gallery picks 1, 2, 4 cropped by 5, 6, 7. */
    @Test
    public void editorCropsGalleryPicks() {
        // Static state outlives tests in the JVM, so it is fixed before the editor is built.
        StickerApp.isLoaded = false;
        Activity_EditImage editor = Robolectric.buildActivity(Activity_EditImage.class).setup().get();
        pickAndCrop(editor, 1, 1, 5);
        // For the first tab, the square crop comes back as a 640x640 frame background.
        assertEquals("640x640", size(((BitmapDrawable) Activity_EditImage.editorFrame.getBackground()).getBitmap()));

        pickAndCrop(editor, 2, 2, 6);
        assertEquals(View.VISIBLE, editor.filterImageView.getVisibility());
        assertEquals(View.VISIBLE, editor.filterLayout.getVisibility());

        pickAndCrop(editor, 5, 4, 7);
        List<Sticker> stickers = Activity_EditImage.overlayView.stickers;
        assertEquals(2, stickers.size());
        assertEquals("200x200", size(stickers.get(0).bitmap));
    }

    private void pickAndCrop(Activity_EditImage editor, int tab, int pickCode, int cropCode) {
        editor.bottomGrid.performItemClick(null, tab, tab);
        // The gallery item is first in the inner grid for request 4 and second for the others.
        editor.innerGrid.performItemClick(null, pickCode == 4 ? 0 : 1, 0);
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(pickCode, pick.requestCode);
        // Answers the pick as a gallery would, with the picture's file URI.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(cropCode, crop.requestCode);
        // Every tab asks for a square crop, 6 to 6.
        assertEquals(6, crop.intent.getIntExtra("aspectX", 0));
        assertEquals(6, crop.intent.getIntExtra("aspectY", 0));
        CropImage cropper = crop(crop.intent, R.id.crop_btn_save);
        // CropImage's own result code and intent are handed back, so the editor processes what
        // Save produced.
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /**
     * setup() brings the activity to resumed, so its buttons are laid out and can be clicked.
     */
    private static CropImage crop(Intent intent, int button) {
        CropImage crop = Robolectric.buildActivity(CropImage.class, intent).setup().get();
        crop.findViewById(button).performClick();
        return crop;
    }

    private static String size(Bitmap bitmap) {
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }
}
