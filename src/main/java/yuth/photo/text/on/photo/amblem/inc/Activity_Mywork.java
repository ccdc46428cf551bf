/*
 * Lists the .jpg files of the save folder, sorts them by path in descending order and shows them
 * in a GridView through ImageFileAdapter. The folder is on external storage when it is mounted and
 * a private app directory otherwise. A tap starts Activity_Share with that file's path as the
 * "path" extra. The list is built once in onCreate, so pictures saved later appear only when the
 * screen is created again. Any failure during setup is printed and leaves the screen partly built.
 */
package yuth.photo.text.on.photo.amblem.inc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Grid of the pictures the editor saved, newest first. Tapping one opens the share screen for it.
 */
public class Activity_Mywork extends Activity {
    /**
     * Holds the last created instance; onCreate sets it and nothing here clears it.
     */
    public static Activity myWorkActivity;
    public GridView gridView;
    public File saveDirectory;
    /**
     * Backing list of the adapter; grid positions index straight into it.
     */
    public ArrayList<File> imageFiles = new ArrayList<File>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.mywork_activity);
            myWorkActivity = this;

            // The same folder Activity_EditImage.saveImage writes into.
            if (Environment.getExternalStorageState().equals("mounted")) {
                saveDirectory = new File(Environment.getExternalStorageDirectory() + "/"
                        + getString(R.string.account_name) + "/"
                        + getString(R.string.Folder_name));
            } else {
                // getDir creates the folder when needed; mode 0 is MODE_PRIVATE.
                saveDirectory = getDir(getString(R.string.account_name) + "_"
                        + getString(R.string.Folder_name), 0);
            }

            // listFiles gives null for a missing or unreadable folder, which leaves the grid
            // empty.
            File[] files = saveDirectory.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Only the lowercase .jpg suffix counts.
                    if (file.getName().endsWith(".jpg")) {
                        imageFiles.add(file);
                    }
                }
            }
            // Newest first: the names are textgram_<millis>.jpg.
            Collections.sort(imageFiles, Collections.reverseOrder());

            gridView = (GridView) findViewById(R.id.mywork_grid_view);
            gridView.setAdapter(new ImageFileAdapter());
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(Activity_Mywork.this, Activity_Share.class);
                    // Valid because the adapter wraps this same list.
                    intent.putExtra("path", imageFiles.get(position).getPath());
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resource 0 is passed because getView builds its own views.
     */
    public class ImageFileAdapter extends ArrayAdapter<File> {
        public ImageFileAdapter() {
            super(Activity_Mywork.this, 0, imageFiles);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell when one is given; new cells are SquareImageView instances.
            ImageView thumbnail = (ImageView) convertView;
            if (thumbnail == null) {
                thumbnail = new SquareImageView(Activity_Mywork.this);
                thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // A quarter of each side is enough for a grid cell: 640x640 gives 160x160.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            // A fresh bitmap is decoded each time the cell is bound; a file that fails to decode
            // gives null and an empty cell.
            thumbnail.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), options));
            return thumbnail;
        }
    }
}
