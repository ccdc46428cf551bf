/*
 * Reads the picture path and aspect ratio from the extras, decodes the picture once and shows it
 * whole. Save computes a centred crop from that bitmap, overwrites the same file as a JPEG and
 * finishes. Cancel finishes without data. The crop position is fixed at the centre.
 */
package yuth.photo.text.on.photo.amblem.inc.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.FileOutputStream;

import yuth.photo.text.on.photo.amblem.inc.R;

/**
 * Crops the picture at "image-path" to the largest centred rectangle of aspectX:aspectY and writes
 * it back there. Save returns "image-path" with RESULT_OK; Cancel and back return RESULT_CANCELED
 * with no data.
 */
public class CropImage extends Activity {
    public String imagePath;
    public int aspectX;
    public int aspectY;
    public Bitmap bitmap;
    public ImageView imageView;
    public Button saveButton;
    public Button cancelButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);

        Bundle extras = getIntent().getExtras();
        imagePath = extras.getString("image-path");
        // getInt gives 0 for a missing extra, and saveCrop divides by both aspects, so callers
        // must pass values above 0.
        aspectX = extras.getInt("aspectX");
        aspectY = extras.getInt("aspectY");

        // Kept for saveCrop; null if the file cannot be decoded.
        bitmap = BitmapFactory.decodeFile(imagePath);

        imageView = (ImageView) findViewById(R.id.crop_image_view);
        imageView.setImageBitmap(bitmap);

        saveButton = (Button) findViewById(R.id.crop_btn_save);
        cancelButton = (Button) findViewById(R.id.crop_btn_cancel);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCrop();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Takes the full width when the aspect allows, else the full height: a 1000x800 picture at 6:6
     * gives the centred 800x800.
     */
    public void saveCrop() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        // Example: 800x1000 at 4:3 gives 800x600, which fits, so the crop sits at offset (0, 200).
        int cropHeight = width * aspectY / aspectX;
        if (cropHeight > height) {
            cropHeight = height;
            // Integer division rounds down, so the crop never exceeds the picture. Example:
            // 1000x500 at 16:9 first wants 562 high, then gets 500 high and 888 wide, at offset
            // (56, 0).
            cropWidth = height * aspectX / aspectY;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
        // A failed write leaves the result RESULT_CANCELED.
        try {
            // Writes over the source file, so the uncropped picture is replaced.
            FileOutputStream out = new FileOutputStream(imagePath);
            // Quality 100 is the highest JPEG setting; JPEG is used whatever the source format
            // was.
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

            Intent intent = new Intent();
            intent.putExtra("image-path", imagePath);
            setResult(RESULT_OK, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Finishes whether or not the write succeeded.
        finish();
    }
}
