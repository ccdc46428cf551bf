/*
 * An Android screen for putting styled text on a photo. The text is laid out in a hidden TextView,
 * drawn into a bitmap, given opacity, a reflection and an optional blurred shadow, and placed as a
 * sticker on a StickerView overlay above a background image. That overlay can also carry a filter
 * image and picked stickers, and a frame gallery is built as well. Style values live both in
 * static fields and in default SharedPreferences; each seek bar or color listener takes its own
 * new value, reads the rest back from preferences, re-renders, then stores the result. A picked
 * image moves from a content-picker result (requests 1–4) to a copy in a fixed file, then to
 * CropImage (requests 5–7), and finally to applyPickedBitmap, which routes it by pickTarget.
 * Saving captures drawLayout's drawing cache as a 640x640 JPEG, then either closes the editor or
 * moves on to sharing, depending on saveMode.
 */
package yuth.photo.text.on.photo.amblem.inc;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jess.ui.TwoWayGridView;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import app.sticker.FontApplyClickListener;
import app.sticker.ColorFontItemListener;
import app.sticker.EditImageItemListener;
import app.sticker.ShareLauncher;
import app.sticker.StickerApp;
import app.sticker.StickerView;
import app.sticker.ToolTabClickListener;
import app.sticker.editor.text.photo.main.core.item.BackgroundItem;
import app.sticker.editor.text.photo.main.core.item.FilterItem;
import app.sticker.editor.text.photo.main.core.item.FontFaceItem;
import app.sticker.editor.text.photo.main.core.item.FontFunctionItem;
import app.sticker.editor.text.photo.main.core.item.FrameItem;
import app.sticker.editor.text.photo.main.core.item.FunctionEntry;
import app.sticker.editor.text.photo.main.core.item.InnerFunctionBox;
import app.sticker.editor.text.photo.main.core.item.InnerFunctionIcon;
import app.ui.functions.adapter.FontFunctionsAdapter;
import app.ui.functions.adapter.FunctionsAdapter;
import app.ui.functions.adapter.InnerFunctionsAdapter;
import app.ui.functions.adapter.InnerFunctionsAltAdapter;
import app.ui.functions.adapter.InnerFunctionsGridAdapter;
import app.ui.functions.adapter.InnerFunctionsIconAdapter;
import app.ui.functions.adapter.InnerFunctionsListAdapter;
import app.ui.functions.adapter.TypefaceAdapter;
import color.picker.ColorPickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import yuth.photo.text.on.photo.amblem.inc.crop.CropImage;

/**
 * Most editing state is static so that the static renderText and the outside listener classes can
 * reach it. onCreate assigns appContext, textView, editorFrame and overlayView, and renderText
 * depends on all of them being set before it runs.
 */
@SuppressLint({ "NewApi" })
public class Activity_EditImage extends AppCompatActivity
  implements View.OnTouchListener
{
  // The name of the file in the TextGram folder that a picked background or template is copied
  // into before cropping. prepareBackgroundFile resets it each time.
  public static String backgroundFileName = "croppedphotobg.jpg";
  // The drawable currently installed as editorFrame's background. It is replaced whenever the
  // background or the filter overlay is redrawn.
  public static Drawable backgroundDrawable;
  // The current background. onCreate sets it from a resource, crop case 5 sets it from the cropped
  // file, and applyPickedBitmap replaces it with a 640x640 copy. The filter bitmap is sized from
  // it.
  public static Bitmap backgroundBitmap;
  // Together with bitmapWidth, this holds the size of the latest background. It is updated in
  // onCreate, in crop cases 5 and 6 and in showFilterOverlay, and picked filters are scaled to it.
  public static int bitmapHeight = 800;
  public static int bitmapWidth = 800;
  // Set true only when a shadow color is chosen in the picker, and reset to false by onCreate.
  // renderText adds the blurred shadow only while this is true.
  public static boolean shadowEnabled;
  // The current text style. These static values are mirrored into preferences under
  // font_shadow_color, font_reflaction, font_color, font_opacity and font_size.
  public static int shadowColor;
  public static int reflectionAmount;
  public static int fontColor;
  // Text alpha from 0 to 255. renderText applies it to the TextView's colors and compound
  // drawables.
  public static int fontOpacity = 255;
  // Holds the unscaled size until renderText overwrites it with pixels (80 at density 2.0 becomes
  // 160). The preference keeps the unscaled value, so listeners read font_size back before
  // rendering instead of compounding the scale.
  public static int fontSize = 80;
  public static String filterFileName = "croppedphotofilter.jpg";
  // The last progress from the filter seek bar. onCreate sets it to 70, and it is written to the
  // filter_opacity preference only when both a filter and a background exist.
  public static int filterOpacityValue = 255;
  // The latest rendered text image. It is also published as StickerApp.bitmap after each render.
  public static Bitmap textBitmap;
  // The working copy that renderText consumes while wrapping. After wrapping it holds only the
  // final line.
  public static String textContent;
  public static String stickerFileName = "croppedphotosticker.jpg";
  // Together with resultHeight, this holds the size of editor_result_layout, measured in
  // onWindowFocusChanged and passed to every addSticker call. Both stay 0 until the window first
  // gains focus.
  public static int resultWidth;
  public static int resultHeight;
  // The display density, read again on every renderText to convert fontSize to pixels.
  public static float density = 1.0F;


  // The name of the JPEG written by the last saveImage, in the form textgram_<millis>.jpg.
  public static String savedFileName;
  // The views of the save-before-leaving dialog. showBackSaveDialog rebuilds all of them each time
  // it runs.
  public Dialog backSaveDialog;
  public Button yesButton;
  public Button noButton;
  public Button cancelButton;
  public TextView headerView;
  public TextView messageView;
  public String dialogHeaderText;
  public String dialogMessageText;
  public Button clearNoButton;
  // updateTimestamp fills this field and the date fields that follow.
  public String dateTimeText;
  public SimpleDateFormat dateTimeFormatter;
  public Date currentDate;
  public SimpleDateFormat dateFormatter;
  public SimpleDateFormat timeFormatter;
  public String dateString;
  public ActionBar actionBar;
  // activityInstance and appContext are assigned in onCreate. renderText reads the display density
  // through appContext.
  public static Activity activityInstance;
  public static Context appContext;
  // editorFrame holds the background drawable and overlayView as a child. Code removes overlayView
  // before adding it again, because adding a view that already has a parent throws.
  public static FrameLayout editorFrame;
  // The layout whose drawing cache saveImage captures as the saved picture. FrameLoadTask also
  // switches its cache on and off.
  public static RelativeLayout drawLayout;
  public static RelativeLayout resultLayout;
  public static TextTouchView textTouchView;
  public ImageView frameImage;
  public DisplayMetrics displayMetrics;
  // The display size in pixels from DisplayMetrics. Initial text and sticker positions are derived
  // from it.
  public static int screenWidth;
  public static int screenHeight;
  // The position used for the last sticker: half the screen width and a quarter of the height.
  public static float centerX;
  public static float centerY;
  public GoogleProgressBar progressBar;
  public FrameLoadTask frameTask;
  public String[] fontNames;
  public String[] functionNames;
  // A TextView kept INVISIBLE. It serves only to lay out and draw the styled text into textBitmap,
  // and both scale listeners resize its text directly.
  public static TextView textView;
  // A new StickerView created in each onCreate. It is added to editorFrame whenever text or a
  // sticker is placed.
  public static StickerView overlayView;
  // Once this is non-null, background changes are drawn through showFilterOverlay so the filter
  // stays over the new background.
  public Bitmap filterBitmap;
  public Bitmap stickerBitmap;
  public Bitmap cachedBitmap;
  // One of "background", "templates", "filter" or "sticker". It selects the branch in
  // applyPickedBitmap and must be set before that call, since equals is called on it directly.
  public String pickTarget;
  // The 640x640 copy made in applyPickedBitmap for every target. Only the background and templates
  // branches install it.
  public Bitmap scaledBitmap;
  // The maximum number of characters per line when renderText wraps the text.
  public static int maxLineLength = 40;
  public boolean sdCardMounted;
  // Where saveImage writes files. It is an external folder when storage is mounted, otherwise an
  // app-private directory.
  public File saveDirectory;
  public String logTag = "MyTextgramActivity ::";
  public String fontFileName;
  public String editMode;
  public String defaultFontName;
  public String textString;
  public Typeface typeface;
  public String savedFilePath;
  public String saveMode;
  public String folderPath;
  public ColorPickerDialog colorPickerDialog;
  // The number of numbered drawables for each category. The loader loops run up to these counts
  // inclusive.
  public int backgroundCount = 42;
  public int filterCount = 12;
  // The alpha given to filterImageView by showFilterOverlay. It is read from the filter_opacity
  // preference, which defaults to 70.
  public int filterOpacity = 70;
  public int templateCount = 10;
  public int stickerCount = 94;
  public Dialog clearDialog;
  public Button clearYesButton;
  public TextView clearHeaderView;
  public TextView clearMessageView;
  public String clearHeaderText;
  public String clearMessageText;
  // frameCount matches the 29 entries of frameResIds, and fontCount matches the font1–font29
  // assets that loadFontFaces opens.
  public int frameCount = 29;
  public int fontCount = 29;
  public ArrayList<FunctionEntry> functionItems = new ArrayList();
  public FunctionEntry functionItem;
  public TextView titleView;
  public static FunctionsAdapter functionAdapter;
  public static FontFunctionsAdapter fontAdapter;
  // bottomGrid lists the tools and fontGrid lists the font functions. innerGrid is shared: each
  // loader for backgrounds, filters, font faces, stickers, templates or frames replaces its
  // adapter.
  public TwoWayGridView bottomGrid;
  public TwoWayGridView fontGrid;
  public TwoWayGridView innerGrid;
  // The tool panels. Each handler sets all of these visibilities together, so a panel switch never
  // leaves two panels showing.
  public RelativeLayout innerTabLayout;
  public RelativeLayout fontLayout;
  public RelativeLayout seekbarLayout;
  public RelativeLayout reflectionLayout;
  public RelativeLayout buttonsLayout;
  public RelativeLayout shadowLayout;
  public RelativeLayout filterLayout;
  public SquareImageView filterImageView;
  public SeekBar opacitySeekBar;
  public TextView opacityProgressText;
  public ImageView opacityBackButton;
  public SeekBar reflectionSeekBar;
  public TextView reflectionProgressText;
  public ImageView reflectionBackButton;
  public ImageView shadowClearButton;
  public ImageView shadowColorButton;
  public SeekBar filterSeekBar;
  public TextView filterProgressText;
  public ImageView filterBackButton;
  public ArrayList<FontFunctionItem> fontItems = new ArrayList();
  public FontFunctionItem fontItem;
  public ArrayList<BackgroundItem> backgroundItems = new ArrayList();
  public BackgroundItem backgroundItem;
  public ArrayList<InnerFunctionBox> templateItems = new ArrayList();
  public InnerFunctionBox templateItem;
  public ArrayList<FilterItem> filterItems = new ArrayList();
  public FilterItem filterItem;
  public ArrayList<FontFaceItem> fontFaceItems = new ArrayList();
  public FontFaceItem fontFaceItem;
  public InnerFunctionsAltAdapter filterAdapter;
  public InnerFunctionsIconAdapter frameAdapter;
  public InnerFunctionsGridAdapter stickerAdapter;
  public InnerFunctionsListAdapter templateAdapter;
  public InnerFunctionsAdapter backgroundAdapter;
  public TypefaceAdapter typefaceAdapter;
  public ScaleGestureDetector scaleDetector;
  // The gesture handlers set 0 when a scale ends, 1 when scrolling without scaling, and 2 while
  // scaling.
  public int touchMode;
  public ArrayList<FrameItem> frameItems = new ArrayList();
  public ArrayList<InnerFunctionIcon> stickerItems = new ArrayList();
  public InnerFunctionIcon stickerItem;
  public FrameItem frameItem;
  // Frame number n maps to index n-1 in createFrame, so valid frame numbers run from 1 to 29.
  public Integer[] frameResIds = { R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5, R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8, R.drawable.frame_9, R.drawable.frame_10, R.drawable.frame_11, R.drawable.frame_12, R.drawable.frame_13, R.drawable.frame_14, R.drawable.frame_15, R.drawable.frame_16, R.drawable.frame_17, R.drawable.frame_18, R.drawable.frame_19, R.drawable.frame_20, R.drawable.frame_21, R.drawable.frame_22, R.drawable.frame_23, R.drawable.frame_24, R.drawable.frame_25, R.drawable.frame_26, R.drawable.frame_27, R.drawable.frame_28, R.drawable.frame_29 };
  public boolean textEdited = false;
  public boolean templateMode = false;
  public boolean filterMode = false;
  public boolean stickerMode = false;
  public boolean fontMode = false;
  public boolean frameMode = false;
  public boolean shadowMode = false;
  // True from onScaleBegin until onScaleEnd. GestureHandler.onDown clears it at the start of each
  // touch.
  public boolean scaling = false;
  // The default background, decoded on the UI thread in onPreExecute so the background thread can
  // compose every frame thumbnail from it.
  public Bitmap frameSourceBitmap;
  // The copy destinations set by the prepare methods. The picker stream is written into them
  // before CropImage opens them by path.
  public File backgroundFile;
  public File filterFile;
  public File stickerFile;
  public Intent pendingIntent;
  // Created and loaded in onCreate. When it is loaded at save time in "save" mode, saveImage shows
  // it instead of opening the share screen itself.
  public InterstitialAd interstitialAd;
  // closeEditor passes the back press to this ad object before finishing.
  public StartAppAd startAppAd = new StartAppAd(this);
  static {
    Boolean.valueOf(false);
    bitmapWidth = 800;
    bitmapHeight = 800;
    backgroundFileName = "croppedphotobg.jpg";
    filterFileName = "croppedphotofilter.jpg";
    stickerFileName = "croppedphotosticker.jpg";
    maxLineLength = 40;
  }

  public Activity_EditImage()
  {
    new ArrayList<>();
    new Matrix();
    new PointF();
    new PointF();
    new Matrix();
    new Matrix();
    new FocusListener();
  }

  // Returns the font asset file name, or "font1.ttf" when none is stored. Callers pass the result
  // to Typeface.createFromAsset.
  public static String getFontFace(String preferenceName, Context context)
  {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    String value = preferences.getString(preferenceName, "font1.ttf");

    return value;
  }

  // Falls back to the current static shadowColor when the key is absent, so a missing preference
  // reuses the in-memory value. The other int getters below work the same way.
  public static int getShadowColor(String preferenceName, Context context) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    int value = preferences.getInt(preferenceName, shadowColor);

    return value;
  }

  // commit writes synchronously, so a getter called right after sees the new value.
  public static void setFontSize(String preferenceName, int value, Context context)
  {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putInt(preferenceName, value);
    editor.commit();
  }

  public static int getReflectionAmount(String preferenceName, Context context) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    int value = preferences.getInt(preferenceName, reflectionAmount);

    return value;
  }

  // Returns an empty string when no text has been stored.
  public static String getTextString(String preferenceName, Context context) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    String value = preferences.getString(preferenceName, "");

    return value;
  }

  // Deletes any previous copy, makes sure the TextGram folder exists, and points backgroundFile at
  // the fresh path. It must run before the picker stream is copied, because the copy opens
  // backgroundFile.
  public final void prepareBackgroundFile() {
    folderPath = Environment.getExternalStorageDirectory()
      .getAbsolutePath() + "/" + "TextGram";
    backgroundFileName = "croppedphotobg.jpg";

    File backgroundFile = new File(folderPath + "/" + backgroundFileName);
    if (backgroundFile.exists()) {
      backgroundFile.delete();
    }
    File dir = new File(folderPath);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    this.backgroundFile = new File(folderPath, backgroundFileName);
  }

  // Follows the same steps as prepareBackgroundFile, for the filter copy that crop request 6 works
  // on.
  public final void prepareFilterFile() {
    folderPath = Environment.getExternalStorageDirectory()
      .getAbsolutePath() + "/" + "TextGram";
    filterFileName = "croppedphotofilter.jpg";

    File filterFile = new File(folderPath + "/" + filterFileName);
    if (filterFile.exists()) {
      filterFile.delete();
    }
    File dir = new File(folderPath);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    this.filterFile = new File(folderPath, filterFileName);
  }

  // Follows the same steps, for the sticker copy that crop request 7 works on.
  public final void prepareStickerFile() {
    folderPath = Environment.getExternalStorageDirectory()
      .getAbsolutePath() + "/" + "TextGram";

    stickerFileName = "croppedphotosticker.jpg";

    File stickerFile = new File(folderPath + "/" + stickerFileName);
    if (stickerFile.exists()) {
      stickerFile.delete();
    }
    File dir = new File(folderPath);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    this.stickerFile = new File(folderPath, stickerFileName);
  }

  public void loadInterstitialAd() {
    this.interstitialAd.loadAd(new AdRequest.Builder().build());
  }

  // The title is shown through the custom toolbar_title view, with the built-in title hidden.
  // Enabling home-as-up adds the navigation item that onOptionsItemSelected handles.
  public final void setupToolbar()
  {
    Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_actionbar);

    this.titleView = ((TextView)findViewById(R.id.toolbar_title));
    this.titleView.setText(getResources().getString(R.string.app_name));
    setSupportActionBar(toolbar);

    this.actionBar = getSupportActionBar();
    this.actionBar.setDisplayShowTitleEnabled(false);
    this.actionBar.setDisplayHomeAsUpEnabled(true);
  }

  // Hands the copied background to CropImage by file path with a 6:6 (square) aspect. Request code
  // 5 sends the result to case 5, which sets pickTarget to "background".
  public final void startCropImage() {
    Intent intent = new Intent(this, CropImage.class);

    intent.putExtra("image-path", this.backgroundFile.getPath());
    intent.putExtra("scale", true);
    intent.putExtra("aspectX", 6);
    intent.putExtra("aspectY", 6);

    startActivityForResult(intent, 5);
  }

  // Works in two passes. The first pass stores the raw image in the field for its target. The
  // second makes a 640x640 copy and displays it. Backgrounds and templates replace
  // backgroundBitmap and are drawn through showFilterOverlay when a filter exists. A filter is
  // scaled to the background size and shown with its opacity panel. A sticker goes to showSticker
  // unchanged, at the 200x200 size set in case 7. For example, a 1200x1200 crop sets bitmapWidth
  // to 1200 in case 5 and ends as a 640x640 background.
  public final void applyPickedBitmap(Bitmap Image)
  {
    if (this.pickTarget.equals("background")) {
      backgroundBitmap = Image;
    }
    else if (this.pickTarget.equals("templates")) {
      backgroundBitmap = Image;
    } else if (this.pickTarget.equals("filter")) {
      filterBitmap = Image;
      // The filter's alpha comes from the stored preference, not from filterOpacityValue.
      filterOpacity = getFilterOpacity("filter_opacity", this);

      filterBitmap = Bitmap.createScaledBitmap(filterBitmap, bitmapWidth, bitmapHeight, true);
    }
    else if (this.pickTarget.equals("sticker")) {
      stickerBitmap = Image;
    }
    // The copy is made for every target but used only by the background and templates branches
    // below.
    scaledBitmap = Bitmap.createScaledBitmap(Image, 640, 640, true);

    if (this.pickTarget.equals("background")) {
      backgroundBitmap = scaledBitmap;
      // With a filter present, the background is redrawn under it so the filter overlay remains
      // visible.
      if (filterBitmap != null) {
        showFilterOverlay(backgroundBitmap, filterBitmap);
      }
      else {
        backgroundDrawable = new BitmapDrawable(getResources(), backgroundBitmap);
        editorFrame.setBackgroundDrawable(backgroundDrawable);
      }
    }
    else if (this.pickTarget.equals("templates")) {
      backgroundBitmap = scaledBitmap;
      if (filterBitmap != null) {
        filterOpacity = getFilterOpacity("filter_opacity", this);
        this.filterProgressText.setText(String.valueOf(filterOpacity));

        showFilterOverlay(backgroundBitmap, filterBitmap);
      } else {
        backgroundDrawable = new BitmapDrawable(getResources(), backgroundBitmap);
        editorFrame.setBackgroundDrawable(backgroundDrawable);
      }
    }
    else if (this.pickTarget.equals("filter")) {
      if (filterBitmap != null) {
        filterOpacity = getFilterOpacity("filter_opacity", this);
        this.filterProgressText.setText(String.valueOf(filterOpacity));

        showFilterOverlay(backgroundBitmap, filterBitmap);

        // Switches to the filter opacity panel with the inner grid hidden, so the user can adjust
        // the new filter straight away.
        this.filterLayout.setVisibility(View.VISIBLE);
        this.seekbarLayout.setVisibility(View.INVISIBLE);
        this.reflectionLayout.setVisibility(View.INVISIBLE);

        this.fontLayout.setVisibility(View.VISIBLE);
        this.buttonsLayout.setVisibility(View.INVISIBLE);
        this.shadowLayout.setVisibility(View.INVISIBLE);

        this.innerTabLayout.setVisibility(View.VISIBLE);
        this.innerGrid.setVisibility(View.GONE);
      }
    } else if (this.pickTarget.equals("sticker")) {
      if (stickerBitmap != null) {
        showSticker(stickerBitmap);
      }
    }
  }

  public void setShadowColor(String preferenceName, int value, Context context) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor editor = preferences.edit();

    editor.putInt(preferenceName, value);
    editor.commit();
  }

  // Clears the text view, the stored text and StickerApp.isLoaded before finishing. No and a
  // back_save after saving both leave through here.
  public final void closeEditor() {
    textView.setText("");
    StickerApp.text = "";
    setTextString("text_string", StickerApp.text, this);

    StickerApp.isLoaded = false;

    this.startAppAd.onBackPressed();

    finish();
  }
  // Yes saves, and in back_save mode saveImage then closes the editor. No closes without saving.
  // Cancel only dismisses. The caller must set saveMode first, because saveImage branches on it.
  public void showBackSaveDialog() {
    this.backSaveDialog = new Dialog(this, R.style.TransparentBackground);
    this.backSaveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.backSaveDialog.setContentView(R.layout.back_save_dialog);

    this.yesButton = ((Button)this.backSaveDialog.findViewById(R.id.dialog_backsave_btn_yes));
    this.noButton = ((Button)this.backSaveDialog.findViewById(R.id.dialog_backsave_btn_no));
    this.cancelButton = ((Button)this.backSaveDialog.findViewById(R.id.dialog_backsave_btn_cancel));

    this.headerView = ((TextView)this.backSaveDialog.findViewById(R.id.dialog_backsave_txt_header));
    this.messageView = ((TextView)this.backSaveDialog.findViewById(R.id.dialog_backsave_txt_message));

    this.dialogHeaderText = "Save";
    this.dialogMessageText = "Do you want to save this Textgram?";

    this.headerView.setText(this.dialogHeaderText);
    this.messageView.setText(this.dialogMessageText);

    this.yesButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v) {
        // saveImage runs before dismiss, so in back_save mode finish has already been requested
        // when the dialog closes.
        Activity_EditImage.this.saveImage();
        Activity_EditImage.this.backSaveDialog.dismiss();
      }
    });
    this.noButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v) {
        Activity_EditImage.this.closeEditor();
        Activity_EditImage.this.backSaveDialog.dismiss();
      }
    });
    this.cancelButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v) {
        Activity_EditImage.this.backSaveDialog.dismiss();
      }
    });
    this.backSaveDialog.show();
  }

  // Requests 1 and 3 (background or template), 2 (filter) and 4 (sticker) each copy the picked
  // content into their fixed file and start CropImage with request 5, 6 or 7. Those crop cases
  // decode the returned path and pass the bitmap to applyPickedBitmap. Picker cases with any other
  // result code do nothing. Any exception during copying shows the "Image could not be loaded"
  // toast.
  public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
    super.onActivityResult(requestCode, resultCode, resultData);
    switch (requestCode) {
    case 1:
      if (resultCode != -1) break;
      try {
        prepareBackgroundFile();
        // The content is copied to a real file first because CropImage is given a file path, not a
        // URI.
        InputStream in1 = getContentResolver().openInputStream(resultData.getData());
        FileOutputStream fout1 = new FileOutputStream(this.backgroundFile);
        copyStream(in1, fout1);
        fout1.close();
        in1.close();
        startCropImage();
      }
      catch (Exception e) {
        e.printStackTrace();
        Toast.makeText(this, "Image could not be loaded", Toast.LENGTH_LONG).show();
      }

      break;
    case 2:
      if (resultCode != -1) break;
      try {
        prepareFilterFile();
        InputStream in1 = getContentResolver().openInputStream(resultData.getData());
        FileOutputStream fout1 = new FileOutputStream(this.filterFile);
        copyStream(in1, fout1);
        fout1.close();
        in1.close();

        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra("image-path", this.filterFile.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 6);
        intent.putExtra("aspectY", 6);

        startActivityForResult(intent, 6);
      }
      catch (Exception e) {
        e.printStackTrace();
        Toast.makeText(this, "Image could not be loaded", Toast.LENGTH_LONG).show();
      }

      break;
    case 3:
      if (resultCode != -1) break;
      try {
        prepareBackgroundFile();
        InputStream in1 = getContentResolver().openInputStream(resultData.getData());
        FileOutputStream fout1 = new FileOutputStream(this.backgroundFile);
        copyStream(in1, fout1);
        fout1.close();
        in1.close();
        // A template pick reuses the background crop, so it comes back through case 5 with
        // pickTarget "background".
        startCropImage();
      }
      catch (Exception e) {
        e.printStackTrace();
        Toast.makeText(this, "Image could not be loaded", Toast.LENGTH_LONG).show();
      }

      break;
    case 4:
      if (resultCode != -1) break;
      try {
        prepareStickerFile();
        InputStream in1 = getContentResolver().openInputStream(resultData.getData());
        FileOutputStream fout1 = new FileOutputStream(this.stickerFile);
        copyStream(in1, fout1);
        fout1.close();
        in1.close();

        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra("image-path", this.stickerFile.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 6);
        intent.putExtra("aspectY", 6);

        startActivityForResult(intent, 7);
      } catch (Exception e) {
        e.printStackTrace();
        Toast.makeText(this, "Image could not be loaded", Toast.LENGTH_LONG).show();
      }

      break;
    case 5:
      // Cases 5 to 7 read the path without checking the result code. A missing intent or a failed
      // decode ends in the catch, which only prints the trace.
      try

      {
        String croppedImagePath = resultData.getStringExtra("image-path");

        if (croppedImagePath != null) {
          // bitmapWidth and bitmapHeight take the crop size here. applyPickedBitmap later installs
          // a 640x640 copy.
          backgroundBitmap = BitmapFactory.decodeFile(croppedImagePath);

          bitmapWidth = backgroundBitmap.getWidth();

          bitmapHeight = backgroundBitmap.getHeight();

          this.pickTarget = "background";
          applyPickedBitmap(backgroundBitmap);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      break;
    case 6:
      try {
        String croppedImagePath = resultData.getStringExtra("image-path");

        if (croppedImagePath != null) {
          filterBitmap = BitmapFactory.decodeFile(croppedImagePath);

          // The filter is sized to the current background, not to its own crop, so it covers the
          // background exactly.
          bitmapWidth = backgroundBitmap.getWidth();

          bitmapHeight = backgroundBitmap.getHeight();

          filterBitmap = Bitmap.createScaledBitmap(filterBitmap, bitmapWidth, bitmapHeight, true);
          this.pickTarget = "filter";
          applyPickedBitmap(filterBitmap);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      break;
    case 7:
      try {
        String croppedImagePath = resultData.getStringExtra("image-path");

        if (croppedImagePath != null) {
          stickerBitmap = BitmapFactory.decodeFile(croppedImagePath);

          // Stickers are fixed at 200x200 before being placed on the overlay.
          stickerBitmap = Bitmap.createScaledBitmap(stickerBitmap, 200, 200, true);

          this.pickTarget = "sticker";
          applyPickedBitmap(stickerBitmap);
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }

      break;
    }
  }

  // The stored text is cleared only when the editor is left through closeEditor (No, or Yes once
  // saved); Cancel keeps it.
  public void onBackPressed() {
    this.saveMode = "back_save";
    showBackSaveDialog();
  }

  // Builds the screen: it picks the save folder, binds views, resets the text style to defaults
  // and writes them to preferences, installs the default background, renders the stored text
  // unless StickerApp.isLoaded, fills the tool grids, wires the listeners, and sets up the ads. An
  // exception anywhere in the UI part is caught and printed, and the ad setup still runs.
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      overlayView = new StickerView(this);
      setContentView(R.layout.edit_image_activity);
      // With storage mounted, files go to <external>/<account_name>/<Folder_name>, created if
      // absent. Otherwise they go to an app-private directory obtained through getDir with mode 0.
      this.sdCardMounted = Environment.getExternalStorageState().equals("mounted");
      String savePath;
      if (this.sdCardMounted) {
        savePath = Environment.getExternalStorageDirectory() + "/"
          + getString(R.string.account_name) + "/"
          + getString(R.string.Folder_name);

        this.saveDirectory = new File(savePath);
        if (!this.saveDirectory.exists()) this.saveDirectory.mkdirs();
      } else {
        savePath = getString(R.string.account_name) + "_"
          + getString(R.string.Folder_name);
        this.saveDirectory = getDir(savePath, 0);
      }

      activityInstance = this;
      appContext = this;

      findViewById(R.id.editor_main_layout);

      Typeface typeface = Typeface.SERIF;

      setupToolbar();

      int screenwidth = ((WindowManager)getSystemService("window")).getDefaultDisplay().getWidth();

      int screenheight = ((WindowManager)getSystemService("window")).getDefaultDisplay().getHeight();

      editorFrame = ((FrameLayout)findViewById(R.id.editor_frame_layout));

      textTouchView = ((TextTouchView)findViewById(R.id.editor_multitouch_view));

      // The text from the previous session is read from preferences. Unlike the style values, it
      // is not reset here.
      textString = getTextString("text_string", this);
      try {
        this.displayMetrics = getResources().getDisplayMetrics();
        screenWidth = this.displayMetrics.widthPixels;
        screenHeight = this.displayMetrics.heightPixels;

        // The initial text anchor is centered horizontally, one fifth of the way down the screen.
        // On a 1080x1920 display that is (540, 384).
        StickerApp.positionX = screenWidth / 2.0F;
        StickerApp.positionY = screenHeight / 5.0F;
        // This detector receives events through onTouch, and its ScaleListener resizes textView.
        this.scaleDetector = new ScaleGestureDetector(this, new ScaleListener());

        ScaleGestureDetector gesture_detector = new ScaleGestureDetector(this, new ScaleGestureHandler());
        GestureDetector detector = new GestureDetector(this, new GestureHandler());

        this.progressBar = ((GoogleProgressBar)findViewById(R.id.google_progress));
        this.progressBar.setVisibility(View.GONE);

        this.frameImage = ((ImageView)findViewById(R.id.editor_frame));
        this.frameImage.setVisibility(View.VISIBLE);

        Display display = getWindowManager().getDefaultDisplay();

        screenwidth = display.getWidth();
        screenheight = display.getHeight();
        textView = (TextView)findViewById(R.id.editor_et_emojitext_canvas);
         textView.setText(textString);

         // Kept invisible: renderText draws it into a bitmap, and only that bitmap appears on
         // screen through the overlay.
         textView.setVisibility(View.INVISIBLE);
      }
      catch (Exception e) {
        e.printStackTrace();
      }

      resultLayout = (RelativeLayout)findViewById(R.id.editor_result_layout);

      drawLayout = (RelativeLayout)findViewById(R.id.editor_draw_layout);

      this.bottomGrid = ((TwoWayGridView)findViewById(R.id.editor_bottom_function_grid));
      this.fontGrid = ((TwoWayGridView)findViewById(R.id.editor_font_function_grid));
      this.innerGrid = ((TwoWayGridView)findViewById(R.id.editor_inner_function_grid));

      this.innerTabLayout = ((RelativeLayout)findViewById(R.id.editor_inner_function_tab_layout));
      this.fontLayout = ((RelativeLayout)findViewById(R.id.editor_font_modification_layout));
      this.seekbarLayout = ((RelativeLayout)findViewById(R.id.editor_seekbar_layout));
      this.reflectionLayout = ((RelativeLayout)findViewById(R.id.editor_reflaction_seekbar_layout));
      this.buttonsLayout = ((RelativeLayout)findViewById(R.id.editor_buttons_layout));
      this.shadowLayout = ((RelativeLayout)findViewById(R.id.editor_shadow_layout));
      this.filterImageView = ((SquareImageView)findViewById(R.id.editor_img_filter));
      this.filterImageView.setVisibility(View.GONE);

      this.opacitySeekBar = ((SeekBar)findViewById(R.id.editor_opacity_seekbar));
      this.opacityProgressText = ((TextView)findViewById(R.id.editor_lbl_seek_progress));
      this.opacityBackButton = ((ImageView)findViewById(R.id.editor_opacity_back));

      this.reflectionSeekBar = ((SeekBar)findViewById(R.id.editor_reflaction_seekbar));
      this.reflectionProgressText = ((TextView)findViewById(R.id.editor_lbl_reflaction_seek_progress));
      this.reflectionBackButton = ((ImageView)findViewById(R.id.editor_reflaction_back));

      this.shadowClearButton = ((ImageView)findViewById(R.id.editor_shadow_clear));
      this.shadowColorButton = ((ImageView)findViewById(R.id.editor_shadow_color));

      this.filterLayout = ((RelativeLayout)findViewById(R.id.editor_filter_seekbar_layout));
      this.filterSeekBar = ((SeekBar)findViewById(R.id.editor_filter_seekbar));
      this.filterProgressText = ((TextView)findViewById(R.id.editor_lbl_filter_seek_progress));
      this.filterBackButton = ((ImageView)findViewById(R.id.editor_filter_back));

      // The starting layout shows the font panel and buttons, with the inner grid hidden.
      this.fontLayout.setVisibility(View.VISIBLE);
      this.seekbarLayout.setVisibility(View.INVISIBLE);
      this.reflectionLayout.setVisibility(View.INVISIBLE);
      this.filterLayout.setVisibility(View.INVISIBLE);
      this.buttonsLayout.setVisibility(View.VISIBLE);
      this.shadowLayout.setVisibility(View.INVISIBLE);

      this.innerTabLayout.setVisibility(View.VISIBLE);
      this.innerGrid.setVisibility(View.GONE);

      // The drawing cache stays off until saveImage or FrameLoadTask needs it.
      if (drawLayout != null) {
        drawLayout.buildDrawingCache(false);
        drawLayout.setDrawingCacheEnabled(false);
      }

      this.defaultFontName = "font1.ttf";
      this.typeface = Typeface.createFromAsset(getAssets(), this.defaultFontName);

      // Every launch starts from the default style, and the defaults are written to preferences so
      // that listeners reading preferences start from the same values.
      fontColor = getResources().getColor(R.color.actionbar_bg);
      shadowEnabled = false;
      shadowColor = getResources().getColor(R.color.actionbar_bg);
      fontOpacity = 255;
      fontSize = 80;
      reflectionAmount = 0;
      filterOpacityValue = 70;
      maxLineLength = 40;
      setFontFace("font_face", this.defaultFontName, this);
      setFontColor("font_color", fontColor, this);
      setShadowColor("font_shadow_color", shadowColor, this);
      setFontOpacity("font_opacity", fontOpacity, this);
      setFontSize("font_size", fontSize, this);
      setReflectionAmount("font_reflaction", reflectionAmount, this);
      // Filter opacity is the one style value read from preferences rather than reset, so it
      // carries over between launches.
      this.filterOpacity = getFilterOpacity("filter_opacity", this);
      this.filterProgressText.setText(String.valueOf(this.filterOpacity));


      // The default background fixes the initial bitmapWidth and bitmapHeight.
      backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background_2);
      bitmapWidth = backgroundBitmap.getWidth();
      bitmapHeight = backgroundBitmap.getHeight();
      // When StickerApp.isLoaded is set, StickerApp.firstBitmap (or the default) becomes the
      // background and no text is rendered. Otherwise the stored text is rendered with the freshly
      // reset style.
      if (StickerApp.isLoaded) {
        StickerApp.isLoaded = true;
        if (StickerApp.firstBitmap != null) {
          backgroundDrawable = new BitmapDrawable(getResources(), StickerApp.firstBitmap);

          editorFrame.setBackgroundDrawable(backgroundDrawable);

          editorFrame.removeView(overlayView);
        } else {
          backgroundDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.background_2));

          editorFrame.setBackgroundDrawable(backgroundDrawable);

          editorFrame.removeView(overlayView);
        }
      } else {
        backgroundDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.background_2));

        editorFrame.setBackgroundDrawable(backgroundDrawable);

        editorFrame.removeView(overlayView);

        StickerApp.isLoaded = false;
        textString = getTextString("text_string", this);
        renderText(textString, this.typeface, fontColor, shadowColor, fontOpacity, fontSize, reflectionAmount);
      }

      // Fills the bottom tool grid and the font function grid. Inner-grid content is loaded later,
      // on demand.
      loadFunctions();
      loadFonts();

      DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();

      screenwidth = dm.widthPixels;
      screenheight = dm.heightPixels;

      textTouchView.setOnTouchListener(new TextTouchListener());
      this.opacitySeekBar.setOnSeekBarChangeListener(new FontOpacitySeekListener());
      this.opacityBackButton.setOnClickListener(new OpacityBackClickListener());

      this.reflectionSeekBar.setOnSeekBarChangeListener(new ReflectionSeekListener());
      this.reflectionBackButton.setOnClickListener(new ReflectionBackClickListener());

      this.filterSeekBar.setOnSeekBarChangeListener(new FilterOpacitySeekListener());
      this.filterBackButton.setOnClickListener(new FilterTabClickListener());

      this.shadowColorButton.setOnClickListener(new ShadowColorClickListener());

      // The outside listener classes receive this activity so they can reach its panels and
      // loaders.
      this.shadowClearButton.setOnClickListener(new FontApplyClickListener(this));

      this.bottomGrid.setOnItemClickListener(new ToolTabClickListener(this));

      this.fontGrid.setOnItemClickListener(new ColorFontItemListener(this));

      this.innerGrid.setOnItemClickListener(new EditImageItemListener(this));
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // Placed outside the try, so the ad setup and SDK init run even if the UI setup threw.
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(getString(R.string.interstitial));

    interstitialAd.setAdListener(new ShareLauncher(this));
    loadInterstitialAd();
    StartAppSDK.init(this, getString(R.string.ApplicationID), false);
    StartAppAd.disableSplash();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.yuth_text_gram_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == 16908332)
    {
      // The leave prompt appears only when StickerApp.isLoaded is false. Otherwise this item does
      // nothing beyond the super call.
      if (!StickerApp.isLoaded) {
        this.saveMode = "back_save";
        showBackSaveDialog();
      }

    }
    else if (id == R.id.action_save) {
      // "save" mode keeps the editor open after writing and moves on to the ad or the share
      // screen.
      this.saveMode = "save";
      showSaveDialog();
    }
    else if (id == R.id.action_edit_text) {
      // The stored text is handed to the text editor screen through StickerApp.label.
      StickerApp.label = getTextString("text_string", this).trim();

      Intent intent = new Intent(this, Activity_UpdateText.class);
      startActivity(intent);
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    this.scaleDetector.onTouchEvent(event);
    return true;
  }

  // The result layout is sized only after layout, so its measurements are taken here. addSticker
  // uses resultWidth and resultHeight for every later placement; before the first focus both are
  // 0.
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);

    int height = textView.getMeasuredHeight();
    int width = textView.getMeasuredWidth();

    RectF rect = new RectF(0.0F, 0.0F, textView.getMeasuredWidth() + 20, textView.getMeasuredHeight() + 20);

    resultLayout = (RelativeLayout)findViewById(R.id.editor_result_layout);

    resultWidth = resultLayout.getWidth();
    resultHeight = resultLayout.getHeight();

    drawLayout = (RelativeLayout)findViewById(R.id.editor_draw_layout);
    int drawLayoutWidth = drawLayout.getWidth();
    int drawLayoutHeight = drawLayout.getHeight();
    Log.e("Layout Width ::", String.valueOf(resultWidth));
    Log.e("Layout Height ::", String.valueOf(resultHeight));
  }

  // A simpler save prompt for the toolbar action: Yes saves in the current saveMode, No only
  // dismisses.
  public void showSaveDialog() {
    this.clearDialog = new Dialog(this, R.style.TransparentBackground);
    this.clearDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.clearDialog.setContentView(R.layout.remove_dialog);

    this.clearYesButton = ((Button)this.clearDialog.findViewById(R.id.dialog_clear_btn_yes));
    this.clearNoButton = ((Button)this.clearDialog.findViewById(R.id.dialog_clear_btn_no));

    this.clearHeaderView = ((TextView)this.clearDialog.findViewById(R.id.dialog_clear_txt_header));
    this.clearMessageView = ((TextView)this.clearDialog.findViewById(R.id.dialog_clear_txt_message));

    this.clearHeaderText = "Save";
    this.clearMessageText = "Do you want to save this Textgram?";

    this.clearHeaderView.setText(this.clearHeaderText);
    this.clearMessageView.setText(this.clearMessageText);

    this.clearYesButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v) {
        Activity_EditImage.this.saveImage();
        Activity_EditImage.this.clearDialog.dismiss();
      }
    });
    this.clearNoButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v) {
        Activity_EditImage.this.clearDialog.dismiss();
      }
    });
    this.clearDialog.show();
  }

  // Items run from i = -1 to backgroundCount. -1 is the clear thumbnail, 0 opens the gallery, and
  // 1–42 are background_i. That gives 44 items, where grid position p corresponds to i = p - 1.
  // The adapter replaces whatever innerGrid showed before.
  public void loadBackgrounds() {
    this.backgroundItems.clear();

    for (int i = -1; i <= this.backgroundCount; i++) {
      this.backgroundItem = new BackgroundItem();

      if (i == -1)
      {
        this.backgroundItem.thumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.thumb_clear);
      }
      else if (i == 0) {
        this.backgroundItem.thumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.bg_thumb_gallery);
      }
      else {
        int thumb = getResources().getIdentifier("background_" + i, "drawable", getPackageName());

        this.backgroundItem.thumbnail = BitmapFactory.decodeResource(getResources(), thumb);
      }
      this.backgroundItems.add(this.backgroundItem);
    }
    this.backgroundAdapter = new InnerFunctionsAdapter(this, this.backgroundItems);

    this.innerGrid.setAdapter(this.backgroundAdapter);
  }

  // Uses the same layout as loadBackgrounds: clear, gallery, then filter_1 to filter_12, for 14
  // items.
  public void loadFilters() {
    this.filterItems.clear();

    for (int i = -1; i <= this.filterCount; i++) {
      this.filterItem = new FilterItem();

      if (i == -1)
      {
        this.filterItem.thumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.thumb_clear);
      }
      else if (i == 0) {
        this.filterItem.thumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.bg_thumb_gallery);
      }
      else {
        int filter = getResources().getIdentifier("filter_" + i, "drawable", getPackageName());

        this.filterItem.thumbnail = BitmapFactory.decodeResource(getResources(), filter);
      }
      this.filterItems.add(this.filterItem);
    }
    this.filterAdapter = new InnerFunctionsAltAdapter(this, this.filterItems);

    this.innerGrid.setAdapter(this.filterAdapter);
  }

  // Entries come from set_font_fun_array. Each icon is the drawable font_<name in lower case>, and
  // the first entry is preselected.
  public final void loadFonts()
  {
    this.fontItems.clear();

    this.fontNames = getResources().getStringArray(R.array.set_font_fun_array);

    for (int i = 0; i < this.fontNames.length; i++) {
      this.fontItem = new FontFunctionItem();

      this.fontItem.name = this.fontNames[i].trim();

      int iconId = getResources().getIdentifier("font_" + this.fontNames[i].trim().toLowerCase(), "drawable", getPackageName());

      this.fontItem.thumbnail = BitmapFactory.decodeResource(getResources(), iconId);

      this.fontItems.add(this.fontItem);
    }

    fontAdapter = new FontFunctionsAdapter(this, this.fontItems);

    fontAdapter.onSelect(0);

    this.fontGrid.setAdapter(fontAdapter);
  }

  // Builds 30 entries. Position 0 is labeled "cancel" and previews font1.ttf; position i previews
  // font<i>.ttf under its file name.
  public void loadFontFaces() {
    this.fontFaceItems.clear();

    for (int i = 0; i <= this.fontCount; i++) {
      this.fontFaceItem = new FontFaceItem();

      if (i == 0) {
        this.fontFaceItem.typeface = Typeface.createFromAsset(getAssets(), "font1.ttf");
        this.fontFaceItem.name = "cancel";
      } else {
        String fileName = "font" + i + ".ttf";

        this.fontFaceItem.typeface = Typeface.createFromAsset(getAssets(), fileName);
        this.fontFaceItem.name = fileName;
      }
      this.fontFaceItems.add(this.fontFaceItem);
    }
    this.typefaceAdapter = new TypefaceAdapter(this, this.fontFaceItems);

    this.innerGrid.setAdapter(this.typefaceAdapter);
  }

  // Frame thumbnails are built off the UI thread because each one composes a full background with
  // a scaled frame.
  public void startFrameTask()
  {
    this.frameTask = new FrameLoadTask();
    this.frameTask.execute(new String[0]);
  }

  // Tool names come from function_array, with icons named icon_<name in lower case>_white.
  // Position 0 starts selected.
  public final void loadFunctions()
  {
    this.functionItems.clear();

    this.functionNames = getResources().getStringArray(R.array.function_array);

    for (int i = 0; i < this.functionNames.length; i++) {
      this.functionItem = new FunctionEntry();

      this.functionItem.name = this.functionNames[i].trim();

      int iconId = getResources().getIdentifier("icon_" + this.functionNames[i].trim().toLowerCase() + "_white", "drawable", getPackageName());

      this.functionItem.thumbnail = BitmapFactory.decodeResource(getResources(), iconId);

      this.functionItems.add(this.functionItem);
    }

    functionAdapter = new FunctionsAdapter(this, this.functionItems);

    functionAdapter.selectedPosition = 0;

    this.bottomGrid.setAdapter(functionAdapter);
  }

  // Stickers have no clear entry. Position 0 opens the gallery and position p is sticker_p, for 95
  // items.
  public void loadStickers() {
    this.stickerItems.clear();

    for (int i = 0; i <= this.stickerCount; i++) {
      this.stickerItem = new InnerFunctionIcon();

      if (i == 0) {
        this.stickerItem.thumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.bg_thumb_gallery);
      } else {
        int stickerId = getResources().getIdentifier("sticker_" + i, "drawable", getPackageName());

        this.stickerItem.thumbnail = BitmapFactory.decodeResource(getResources(), stickerId);
      }
      this.stickerItems.add(this.stickerItem);
    }
    this.stickerAdapter = new InnerFunctionsGridAdapter(this, this.stickerItems);

    this.innerGrid.setAdapter(this.stickerAdapter);
  }

  // Templates use the clear/gallery layout: template_1 to template_10 after them, for 12 items.
  public void loadTemplates() {
    this.templateItems.clear();

    for (int i = -1; i <= this.templateCount; i++) {
      this.templateItem = new InnerFunctionBox();
      if (i == -1)
      {
        this.templateItem.thumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.thumb_clear);
      }
      else if (i == 0) {
        this.templateItem.thumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.bg_thumb_gallery);
      }
      else {
        int template = getResources().getIdentifier("template_" + i, "drawable", getPackageName());

        this.templateItem.thumbnail = BitmapFactory.decodeResource(getResources(), template);
      }
      this.templateItems.add(this.templateItem);
    }
    this.templateAdapter = new InnerFunctionsListAdapter(this, this.templateItems);

    this.innerGrid.setAdapter(this.templateAdapter);
  }

  // The time is formatted and parsed back into currentDate, which drops the seconds. dateString
  // then holds the dd-MM-yyyy part. A parse failure only prints the trace.
  public final void updateTimestamp()
  {
    try {
      Calendar calTime = Calendar.getInstance();

      System.out.println("Current time => " + calTime.getTime());

      this.dateTimeFormatter = new SimpleDateFormat("dd-MM-yyyy HH:mm aa");

      this.dateTimeText = this.dateTimeFormatter.format(calTime.getTime());
      this.currentDate = this.dateTimeFormatter.parse(this.dateTimeText);

      this.dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
      this.timeFormatter = new SimpleDateFormat("HH:mm aa");

      this.dateString = this.dateFormatter.format(this.currentDate);

      String timeString = this.timeFormatter.format(this.currentDate);

      timeString = (String)DateFormat.format("hh:mm aaa", Calendar.getInstance().getTime());
    }
    catch (ParseException e) {
      e.printStackTrace();
    }
  }

  // Enables the drawing cache so getDrawingCache returns drawLayout as rendered, then writes it as
  // a 640x640 JPEG at quality 100 under a millisecond-based name. It asks the media scanner to
  // index the file and continues according to saveMode. Any exception shows "Image not saved".
  public void saveImage() {
    try {
      drawLayout.setDrawingCacheEnabled(true);
      drawLayout.buildDrawingCache(true);

      Bitmap imgBitmap = drawLayout.getDrawingCache();

      updateTimestamp();

      savedFileName = "textgram_" + String.valueOf(System.currentTimeMillis()) + ".jpg";

      File saveFile = new File(this.saveDirectory, savedFileName);

      this.savedFilePath = saveFile.toString();

      OutputStream fOut = new FileOutputStream(saveFile);

      // The capture is forced to 640x640. A 1080x1080 layout shrinks by about 0.59, and a
      // non-square layout is stretched to square.
      Bitmap save = Bitmap.createScaledBitmap(imgBitmap, 640, 640, true);

      save.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

      fOut.flush();

      fOut.close();

      // From API 19 the scan-file broadcast is used; older versions get a media-mounted broadcast
      // for the file.
      if (Build.VERSION.SDK_INT >= 19) {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(new File(this.saveDirectory, savedFileName)));
        sendBroadcast(intent);
      }

      else {
        Intent intent = new Intent("android.intent.action.MEDIA_MOUNTED");
        intent.setData(Uri.fromFile(new File(this.saveDirectory, savedFileName)));
        sendBroadcast(intent);
      }

      // back_save closes the editor right after writing. The dialog's No path skips saving
      // entirely.
      if (this.saveMode.equals("back_save")) {
        closeEditor();
      }

      if (this.saveMode.equals("save")) {
        // StickerApp.resultBitmap receives the saved 640x640 bitmap so another screen can use it.
        StickerApp.resultBitmap = save;

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
          }
        else {
          // Without a loaded ad, the share screen opens directly with the saved file path.
          StickerApp.isLoaded = false;

          Intent shareIntent = new Intent(getApplicationContext(), Activity_Share.class);

          shareIntent.putExtra("path", this.savedFilePath);

          startActivity(shareIntent);
        }

      }

      textView.setText("");
    }
    catch (Exception e) {
      e.printStackTrace();
      Toast.makeText(this, "Image not saved", Toast.LENGTH_LONG).show();
    }
  }

  // Copies in 1 KB chunks until read returns -1. It neither closes nor flushes either stream; the
  // caller does that.
  public static void copyStream(InputStream input, OutputStream output)
    throws IOException
  {
    byte[] buffer = new byte[1024];

    int bytesRead;
    while ((bytesRead = input.read(buffer)) != -1) {
      output.write(buffer, 0, bytesRead);
    }
  }

  public void setFontOpacity(String name, int opacity, Context context) {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

    SharedPreferences.Editor editor = settings.edit();
    editor.putInt(name, opacity);
    editor.commit();
  }

  public void setReflectionAmount(String preferenceName, int value, Context context) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor editor = preferences.edit();

    editor.putInt(preferenceName, value);
    editor.commit();
  }

  public static int getFontOpacity(String name, Context context) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    int value = preferences.getInt(name, fontOpacity);

    return value;
  }

  public static int getFontSize(String name, Context context) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    int value = preferences.getInt(name, fontSize);

    return value;
  }

  // Draws frame number frameMode (1–29, read at frameResIds[frameMode-1]) over the background,
  // with the frame stretched to the background size. If both sides exceed 1024, both images are
  // scaled to 1024x1024, so 2000x1500 becomes 1024x1024 while 2000x800 keeps its size. On
  // OutOfMemoryError it logs and returns whatever bitmap exists, possibly null.
  public final Bitmap createFrame(Bitmap background, int frameMode)
  {
    Bitmap mutableBitmap = null;
    try
    {
      Bitmap border = BitmapFactory.decodeResource(getResources(), this.frameResIds[(frameMode - 1)].intValue());

      if ((background.getWidth() > 1024) && (background.getHeight() > 1024)) {
        background = Bitmap.createScaledBitmap(background, 1024, 1024, true);
        border = Bitmap.createScaledBitmap(border, 1024, 1024, true);
        mutableBitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
      } else {
        border = Bitmap.createScaledBitmap(border, background.getWidth(), background.getHeight(), true);
        mutableBitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
      }

      Canvas canvas = new Canvas(mutableBitmap);

      canvas.drawBitmap(background, new Matrix(), null);

      canvas.drawBitmap(border, new Matrix(), null);
    }
    catch (OutOfMemoryError e) {
      Log.e("Out of Memory ::", "Out of Memory Error...");
    }
    return mutableBitmap;
  }

  // The filter goes into its own ImageView above the background instead of being blended into
  // pixels, so changing opacity only resets the view's alpha. The filter is scaled to the
  // background width and 15 pixels taller: 640x640 gives 640x655.
  public void showFilterOverlay(Bitmap bit1, Bitmap bit2)
  {
    try {
      this.filterImageView.setVisibility(View.VISIBLE);

      bitmapWidth = bit1.getWidth();
      bitmapHeight = bit1.getHeight();

      bit2 = Bitmap.createScaledBitmap(bit2, bitmapWidth, bitmapHeight + 15, true);

      this.filterImageView.setImageBitmap(bit2);

      // ImageView.setAlpha(int) takes 0–255, so the default 70 leaves the filter mostly
      // transparent.
      this.filterImageView.setAlpha(filterOpacity);

      backgroundDrawable = new BitmapDrawable(getResources(), bit1);
      editorFrame.setBackgroundDrawable(backgroundDrawable);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  // Renders text as a sticker. It publishes the style on StickerApp, wraps the text, styles and
  // measures textView, draws it to a bitmap, pads and scales it, adds a reflection and an optional
  // shadow, and replaces the overlay's content. Wrapping breaks at the last space within
  // maxLineLength. With limit 40 and a 50-character text whose last space in range is at index 35,
  // the first line is characters 0–34 and the remaining 14 characters form the second line.
  public static void renderText(String text, Typeface typeFace, int fontColor, int shadowColor, int fontOpacity, int fontSize, int reflectionAmount)
  {
    try
    {
      // This needs appContext, so onCreate must have run before any render.
      density = appContext.getResources().getDisplayMetrics().density;

      // Callers pass the unscaled size read from preferences, so this conversion is applied once
      // per render. At density 3.0, 80 becomes 240 pixels.
      Activity_EditImage.fontSize = (int)(fontSize * density);

      // The style is also published on StickerApp fields so that other classes can re-render with
      // the same values.
      StickerApp.typeface = typeFace;
      StickerApp.color = fontColor;
      StickerApp.index = shadowColor;
      StickerApp.height = fontOpacity;
      StickerApp.count = Activity_EditImage.fontSize;
      StickerApp.width = reflectionAmount;

      textContent = text;

      String text_str = null;

      if (textContent.length() > maxLineLength) {
        String temp_str = new String();

        while (textContent.length() > maxLineLength) {
          int indx = textContent.lastIndexOf(" ", maxLineLength);
          int nextStart = indx + 1;
          // no space to break at: cut the word at the line length
          if (indx < 0) {
            indx = maxLineLength;
            nextStart = indx;
          }

          String str_1 = textContent.substring(0, indx);
          temp_str = temp_str.concat(str_1).concat("\n");
          textContent = textContent.substring(nextStart, textContent.length());
        }
        text_str = new StringBuilder(String.valueOf(temp_str)).append(textContent).toString();
      }
      else {
        text_str = textContent;
      }
      textView.setTextColor(fontColor);
      textView.setTypeface(typeFace);
      textView.setText(text_str);
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Activity_EditImage.fontSize);

      TextView tv = textView;
      // withAlpha replaces the alpha of each color state list, so opacity 128 makes the text, hint
      // and link colors half transparent whatever alpha the font color had.
      tv.setTextColor(tv.getTextColors().withAlpha(fontOpacity));
      tv.setHintTextColor(tv.getHintTextColors().withAlpha(fontOpacity));
      tv.setLinkTextColor(tv.getLinkTextColors().withAlpha(fontOpacity));
      for (Drawable d : tv.getCompoundDrawables()) {
        if (d != null) {
          d.setAlpha(fontOpacity);
        }
      }

      // An unspecified spec lets the view measure to the text's natural size instead of the screen
      // width.
      int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      textView.measure(widthSpec, heightSpec);
      // For a measured 300x100 view, layout is 310x110, drawn into a bitmap of that size and
      // scaled below to 320x120. The reflection step then makes it 320x240.
      textView.layout(0, 0, textView.getMeasuredWidth() + 10, textView.getMeasuredHeight() + 10);

      textBitmap = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);
      textView.draw(new Canvas(textBitmap));

      editorFrame.removeView(overlayView);

      BitmapFactory.Options selected_bitmap_options = new BitmapFactory.Options();

      selected_bitmap_options.inJustDecodeBounds = true;

      textBitmap = Bitmap.createScaledBitmap(textBitmap, textView.getMeasuredWidth() + 20, textView.getMeasuredHeight() + 20, true);

      // Even with amount 0 this doubles the height. The lower half is then fully transparent, so
      // the visible text sits in the top half of the sticker.
      textBitmap = createReflection(textBitmap, reflectionAmount);

      if (shadowEnabled) {
        textBitmap = createBlurShadow(textBitmap, textBitmap.getHeight(), textBitmap.getWidth(), shadowColor, 10, 1.0F, 3.0F);
      }

      StickerApp.changed = true;

      // The text is placed at StickerApp.positionX/positionY, which onCreate sets to the initial
      // anchor.
      overlayView.addSticker(textBitmap, resultWidth, resultHeight, StickerApp.positionX, StickerApp.positionY);

      editorFrame.addView(overlayView);

      StickerApp.bitmap = null;
      StickerApp.bitmap = textBitmap;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  // Mirrors the image with preScale(1, -1) and draws that copy at alpha reflectionAmount into a
  // separate bitmap. The original goes on top and the faded mirror directly below (gap 0), giving
  // a bitmap of width x 2*height. A 320x120 input returns 320x240; amount 0 leaves the lower half
  // invisible, and 255 shows a full-strength mirror.
  public static Bitmap createReflection(Bitmap originalBitmap, int reflectionAmount)
  {
    int reflectionGap = 0;
    int width = originalBitmap.getWidth();
    int height = originalBitmap.getHeight();

    Matrix matrix = new Matrix();
    matrix.preScale(1.0F, -1.0F);

    Bitmap reflectionImage = Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, false);

    Bitmap bitmapWithReflection = Bitmap.createBitmap(width, height + height, Bitmap.Config.ARGB_8888);

    Bitmap reflectedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

    Canvas shaderCanvas = new Canvas(reflectedBitmap);

    // The reflection buffer starts fully transparent, so only the mirrored pixels, scaled by the
    // paint alpha, appear.
    shaderCanvas.drawARGB(0, 0, 0, 0);
    Paint shaderPaint = new Paint();

    shaderPaint.setAlpha(reflectionAmount);

    shaderCanvas.drawBitmap(reflectionImage, 0.0F, 0.0F, shaderPaint);

    Canvas canvas = new Canvas(bitmapWithReflection);

    canvas.drawBitmap(originalBitmap, 0.0F, 0.0F, null);

    Paint defaultPaint = new Paint();

    canvas.drawBitmap(reflectedBitmap, 0.0F, height + reflectionGap, null);

    Paint paint = new Paint();

    Shader shader = new LinearGradient(0.0F, originalBitmap.getHeight(), 0.0F, bitmapWithReflection.getHeight() + reflectionGap, 1895825407, 16777215, Shader.TileMode.CLAMP);

    paint.setShader(shader);

    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

    return bitmapWithReflection;
  }

  public void setFontColor(String name, int color, Context context)
  {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

    SharedPreferences.Editor editor = settings.edit();
    editor.putInt(name, color);
    editor.commit();
  }

  public static int getFontColor(String name, Context context)
  {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    int value = preferences.getInt(name, fontColor);

    return value;
  }

  // closeEditor calls this with an empty string, which is how leaving the editor clears the stored
  // text.
  public static void setTextString(String preferenceName, String value, Context context)
  {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor editor = preferences.edit();

    editor.putString(preferenceName, value);
    editor.commit();
  }

  // Builds an ALPHA_8 mask from the image fitted and centered into a box reduced by the offsets.
  // The mask is drawn in shadowColor through a blur filter, and the fitted image is drawn over it
  // unshifted. The output has the given width and height, and renderText passes the image's own
  // size. For a 320x240 image with offsets 1 and 3, the box is 319x237; CENTER picks scale
  // min(319/320, 237/240) = 0.9875, so the image becomes 316x237.
  public static Bitmap createBlurShadow(Bitmap originalImage, int height, int width, int shadowColor, int blurRadius, float shadowOffsetLeft, float shadowOffsetTop)
  {
    Bitmap smallShadowBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);

    Matrix matrix = new Matrix();

    RectF widthHeightSrc = new RectF(0.0F, 0.0F, originalImage.getWidth(), originalImage.getHeight());

    RectF widthHeightDst = new RectF(0.0F, 0.0F, width - shadowOffsetLeft, height - shadowOffsetTop);

    matrix.setRectToRect(widthHeightSrc, widthHeightDst, Matrix.ScaleToFit.CENTER);

    Matrix blurMatrix = new Matrix(matrix);
    blurMatrix.postTranslate(shadowOffsetLeft, shadowOffsetTop);

    Canvas shadowCanvas = new Canvas(smallShadowBitmap);

    Paint boxPaint = new Paint(1);

    shadowCanvas.drawBitmap(originalImage, matrix, boxPaint);
    // Within the area of the shifted copy, SRC_OUT keeps only shifted pixels where the first draw
    // left transparency, so the mask becomes mostly the offset edge of the shape.
    boxPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    shadowCanvas.drawBitmap(originalImage, blurMatrix, boxPaint);

    BlurMaskFilter blurFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);

    boxPaint.reset();
    boxPaint.setAntiAlias(true);
    boxPaint.setColor(shadowColor);
    boxPaint.setMaskFilter(blurFilter);
    boxPaint.setFilterBitmap(true);

    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas resultCanvas = new Canvas(bitmap);

    resultCanvas.drawBitmap(smallShadowBitmap, 0.0F, 0.0F, boxPaint);
    resultCanvas.drawBitmap(originalImage, matrix, null);

    // The mask is needed only for the blurred draw above, so it is recycled before returning.
    smallShadowBitmap.recycle();
    return bitmap;
  }

  // Places the sticker at half the screen width and a quarter of its height. StickerApp.changed is
  // cleared because the overlay now holds a sticker rather than rendered text.
  public final void showSticker(Bitmap stickerBitmap)
  {
    StickerApp.changed = false;
    editorFrame.removeView(overlayView);

    centerX = screenWidth / 2.0F;
    centerY = screenHeight / 4.0F;

    overlayView.addSticker(stickerBitmap, resultWidth, resultHeight, centerX, centerY);

    editorFrame.addView(overlayView);
  }

  public void setFontFace(String name, String fontFace, Context context)
  {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

    SharedPreferences.Editor editor = settings.edit();
    editor.putString(name, fontFace);
    editor.commit();
  }

  public void setFilterOpacity(String name, int value, Context context) {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor editor = settings.edit();

    editor.putInt(name, value);
    editor.commit();
  }

  // When nothing is stored, this returns 70, the same value onCreate gives filterOpacityValue.
  public static int getFilterOpacity(String name, Context context) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    int value = preferences.getInt(name, 70);

    return value;
  }

  // Logs focus gains and losses of the view it is attached to.
  public class FocusListener
    implements View.OnFocusChangeListener
  {
    public FocusListener()
    {
    }

    public void onFocusChange(View v, boolean hasFocus)
    {
      if (hasFocus)
        Log.e(Activity_EditImage.this.logTag, "Edittext Focus...");
      else
        Log.e(Activity_EditImage.this.logTag, "Edittext not Focus...");
    }
  }

  public class TextTouchListener
    implements View.OnTouchListener
  {
    public TextTouchListener()
    {
    }

    /**
     * Brings textTouchView above its siblings on each touch. Returning false lets the event
     * continue to other handling.
     */
    public boolean onTouch(View v, MotionEvent event)
    {
      Activity_EditImage.textTouchView.bringToFront();
      return false;
    }
  }

  public class ReflectionBackClickListener
    implements View.OnClickListener
  {
    public ReflectionBackClickListener()
    {
    }

    /**
     * Returns from the reflection panel to the default layout: font panel and buttons visible,
     * inner grid hidden.
     */
    public void onClick(View v)
    {
      Activity_EditImage.this.fontLayout.setVisibility(View.VISIBLE);

      Activity_EditImage.this.seekbarLayout.setVisibility(View.INVISIBLE);
      Activity_EditImage.this.reflectionLayout.setVisibility(View.INVISIBLE);

      Activity_EditImage.this.filterLayout.setVisibility(View.INVISIBLE);
      Activity_EditImage.this.buttonsLayout.setVisibility(View.VISIBLE);
      Activity_EditImage.this.shadowLayout.setVisibility(View.INVISIBLE);

      Activity_EditImage.this.innerTabLayout.setVisibility(View.VISIBLE);
      Activity_EditImage.this.innerGrid.setVisibility(View.GONE);
    }
  }

  public class ReflectionSeekListener
    implements SeekBar.OnSeekBarChangeListener
  {
    public ReflectionSeekListener()
    {
    }

    /**
     * Each progress change re-renders. The progress becomes the reflection alpha, and the font,
     * colors, opacity, size and text are read back from preferences. The reflection is stored only
     * after the render completes.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
      Activity_EditImage.this.reflectionProgressText.setText(String.valueOf(progress));
      Activity_EditImage.reflectionAmount = progress;
      Activity_EditImage.this.fontFileName = Activity_EditImage.getFontFace("font_face", Activity_EditImage.this);
      Activity_EditImage.this.typeface = Typeface.createFromAsset(Activity_EditImage.this.getAssets(), Activity_EditImage.this.fontFileName);
      Activity_EditImage.fontColor = Activity_EditImage.getFontColor("font_color", Activity_EditImage.this);
      Activity_EditImage.shadowColor = Activity_EditImage.getShadowColor("font_shadow_color", Activity_EditImage.this);
      Activity_EditImage.fontOpacity = Activity_EditImage.getFontOpacity("font_opacity", Activity_EditImage.this);
      Activity_EditImage.fontSize = Activity_EditImage.getFontSize("font_size", Activity_EditImage.this);
      Activity_EditImage.this.textString = Activity_EditImage.getTextString("text_string", Activity_EditImage.this);
      Activity_EditImage.this.setFontOpacity("font_opacity", Activity_EditImage.fontOpacity, Activity_EditImage.this);
      Activity_EditImage.renderText(Activity_EditImage.this.textString, Activity_EditImage.this.typeface, Activity_EditImage.fontColor, Activity_EditImage.shadowColor, Activity_EditImage.fontOpacity, Activity_EditImage.fontSize, Activity_EditImage.reflectionAmount);
      Activity_EditImage.this.setReflectionAmount("font_reflaction", Activity_EditImage.reflectionAmount, Activity_EditImage.this);
    }

    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
  }

  public class FilterTabClickListener
    implements View.OnClickListener
  {
    public FilterTabClickListener()
    {
    }

    /**
     * Although attached to the filter panel's back button, this opens the filter gallery: it loads
     * the filters into innerGrid and hides every other panel.
     */
    public void onClick(View v)
    {
      Activity_EditImage.this.loadFilters();
      Activity_EditImage.this.fontLayout.setVisibility(View.GONE);
      Activity_EditImage.this.seekbarLayout.setVisibility(View.INVISIBLE);
      Activity_EditImage.this.reflectionLayout.setVisibility(View.INVISIBLE);
      Activity_EditImage.this.filterLayout.setVisibility(View.INVISIBLE);
      Activity_EditImage.this.buttonsLayout.setVisibility(View.INVISIBLE);
      Activity_EditImage.this.shadowLayout.setVisibility(View.INVISIBLE);
      Activity_EditImage.this.innerTabLayout.setVisibility(View.VISIBLE);
      Activity_EditImage.this.innerGrid.setVisibility(View.VISIBLE);
      Activity_EditImage.this.templateMode = true;
    }
  }

  public class FilterOpacitySeekListener
    implements SeekBar.OnSeekBarChangeListener
  {
    public FilterOpacitySeekListener()
    {
    }

    /**
     * The label always follows the progress. The preference is written and the overlay redrawn
     * only when both a filter and a background exist; otherwise the value stays in
     * filterOpacityValue alone.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
      Activity_EditImage.this.filterProgressText.setText(String.valueOf(progress));

      Activity_EditImage.filterOpacityValue = progress;

      if ((Activity_EditImage.this.filterBitmap != null) && (Activity_EditImage.backgroundBitmap != null)) {
        Activity_EditImage.this.setFilterOpacity("filter_opacity", Activity_EditImage.filterOpacityValue, Activity_EditImage.this);
        // Reading the value back keeps filterOpacity equal to the stored preference that
        // showFilterOverlay applies.
        Activity_EditImage.this.filterOpacity = Activity_EditImage.getFilterOpacity("filter_opacity", Activity_EditImage.this);
        Activity_EditImage.this.showFilterOverlay(Activity_EditImage.backgroundBitmap, Activity_EditImage.this.filterBitmap);
      }
    }

    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
  }

  public class ShadowColorClickListener
    implements View.OnClickListener
  {
    public ShadowColorClickListener()
    {
    }

    /**
     * Opens the picker seeded with the current shadow color. The choice arrives in onOk.
     */
    public void onClick(View v)
    {
      Activity_EditImage.this.colorPickerDialog = new ColorPickerDialog(Activity_EditImage.this, Activity_EditImage.shadowColor, new ColorPickedListener());
      Activity_EditImage.this.colorPickerDialog.dialog.show();
    }

    public class ColorPickedListener
      implements ColorPickerDialog.ColorPickerListener
    {
      public ColorPickedListener()
      {
      }

      /**
       * Picking a color turns the shadow on; onCreate and the shadow panel's Clear turn it off
       * again. The text is re-rendered with the other style values read from preferences.
       */
      public void onOk(ColorPickerDialog dialog, int color)
      {
        Activity_EditImage.shadowColor = color;
        Activity_EditImage.shadowEnabled = true;
        Activity_EditImage.this.fontFileName = Activity_EditImage.getFontFace("font_face", Activity_EditImage.this);
        Activity_EditImage.this.typeface = Typeface.createFromAsset(Activity_EditImage.this.getAssets(), Activity_EditImage.this.fontFileName);
        Activity_EditImage.fontColor = Activity_EditImage.getFontColor("font_color", Activity_EditImage.this);
        Activity_EditImage.fontOpacity = Activity_EditImage.getFontOpacity("font_opacity", Activity_EditImage.this);
        Activity_EditImage.reflectionAmount = Activity_EditImage.getReflectionAmount("font_reflaction", Activity_EditImage.this);
        Activity_EditImage.fontSize = Activity_EditImage.getFontSize("font_size", Activity_EditImage.this);

        Log.e("Text Shadow Color ::", String.valueOf(Activity_EditImage.shadowColor));
        Activity_EditImage.this.textString = Activity_EditImage.getTextString("text_string", Activity_EditImage.this);
        Activity_EditImage.renderText(Activity_EditImage.this.textString, Activity_EditImage.this.typeface, Activity_EditImage.fontColor, Activity_EditImage.shadowColor, Activity_EditImage.fontOpacity, Activity_EditImage.fontSize, Activity_EditImage.reflectionAmount);
        // The new color is stored only after the render. The panels then return to the default
        // layout.
        Activity_EditImage.this.setShadowColor("font_shadow_color", Activity_EditImage.shadowColor, Activity_EditImage.this);
        Activity_EditImage.this.seekbarLayout.setVisibility(View.INVISIBLE);
        Activity_EditImage.this.reflectionLayout.setVisibility(View.INVISIBLE);
        Activity_EditImage.this.filterLayout.setVisibility(View.INVISIBLE);
        Activity_EditImage.this.fontLayout.setVisibility(View.VISIBLE);
        Activity_EditImage.this.buttonsLayout.setVisibility(View.VISIBLE);
        Activity_EditImage.this.shadowLayout.setVisibility(View.INVISIBLE);
        Activity_EditImage.this.innerTabLayout.setVisibility(View.VISIBLE);
        Activity_EditImage.this.innerGrid.setVisibility(View.GONE);
      }

      /**
       * Cancelling leaves the shadow state and the text unchanged.
       */
      public void onCancel(ColorPickerDialog dialog)
      {
      }
    }
  }

  public class FontOpacitySeekListener
    implements SeekBar.OnSeekBarChangeListener
  {
    public FontOpacitySeekListener()
    {
    }

    /**
     * The progress becomes the text alpha passed to renderText, so 128 renders the text half
     * transparent. The other style values are read back from preferences, and the opacity is
     * stored after the render.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
      Activity_EditImage.this.opacityProgressText.setText(String.valueOf(progress));
      Activity_EditImage.fontOpacity = progress;
      Activity_EditImage.this.fontFileName = Activity_EditImage.getFontFace("font_face", Activity_EditImage.this);
      Activity_EditImage.this.typeface = Typeface.createFromAsset(Activity_EditImage.this.getAssets(), Activity_EditImage.this.fontFileName);
      Activity_EditImage.fontColor = Activity_EditImage.getFontColor("font_color", Activity_EditImage.this);
      Activity_EditImage.shadowColor = Activity_EditImage.getShadowColor("font_shadow_color", Activity_EditImage.this);
      Activity_EditImage.reflectionAmount = Activity_EditImage.getReflectionAmount("font_reflaction", Activity_EditImage.this);
      Activity_EditImage.fontSize = Activity_EditImage.getFontSize("font_size", Activity_EditImage.this);
      Activity_EditImage.this.textString = Activity_EditImage.getTextString("text_string", Activity_EditImage.this);
      Activity_EditImage.renderText(Activity_EditImage.this.textString, Activity_EditImage.this.typeface, Activity_EditImage.fontColor, Activity_EditImage.shadowColor, Activity_EditImage.fontOpacity, Activity_EditImage.fontSize, Activity_EditImage.reflectionAmount);
      Activity_EditImage.this.setFontOpacity("font_opacity", Activity_EditImage.fontOpacity, Activity_EditImage.this);
    }

    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
  }

  public class OpacityBackClickListener
    implements View.OnClickListener
  {
    public OpacityBackClickListener()
    {
    }

    public void onClick(View v)
    {
      // Returns from the opacity panel to the default layout: font panel and buttons visible,
      // inner grid hidden.
      Activity_EditImage.this.fontLayout.setVisibility(View.VISIBLE);

      Activity_EditImage.this.seekbarLayout.setVisibility(View.INVISIBLE);
      Activity_EditImage.this.reflectionLayout.setVisibility(View.INVISIBLE);
      Activity_EditImage.this.filterLayout.setVisibility(View.INVISIBLE);
      Activity_EditImage.this.buttonsLayout.setVisibility(View.VISIBLE);
      Activity_EditImage.this.shadowLayout.setVisibility(View.INVISIBLE);
      Activity_EditImage.this.innerTabLayout.setVisibility(View.VISIBLE);
      Activity_EditImage.this.innerGrid.setVisibility(View.GONE);
    }
  }

  // The frame gallery is built across three steps. onPreExecute, on the UI thread, shows the
  // spinner, enables drawLayout's cache and decodes the source background. doInBackground builds
  // 30 items: a clear thumbnail, then createFrame(source, i) for frames 1–29. onPostExecute
  // installs the adapter, hides the spinner and turns the cache off again.
  public class FrameLoadTask extends AsyncTask<String, Void, String>
  {
    public FrameLoadTask()
    {
    }

    public void onPreExecute()
    {
      Log.e("Frame Execute ::", "Frame task execute...");
      Activity_EditImage.this.progressBar.setVisibility(View.VISIBLE);

      Activity_EditImage.drawLayout.setDrawingCacheEnabled(true);
      Activity_EditImage.drawLayout.buildDrawingCache(true);

      Activity_EditImage.this.frameSourceBitmap = BitmapFactory.decodeResource(Activity_EditImage.this.getResources(), R.drawable.background_2);
    }

    public String doInBackground(String[] params)
    {
      try
      {
        Log.e("Frame Task Execute ::", "Frame task in background...");

        Activity_EditImage.this.frameItems.clear();

        for (int i = 0; i <= Activity_EditImage.this.frameCount; i++) {
          Activity_EditImage.this.frameItem = new FrameItem();

          if (i == 0) {
            Activity_EditImage.this.frameItem.thumbnail = BitmapFactory.decodeResource(Activity_EditImage.this.getResources(), R.drawable.thumb_clear);
          }
          else {
            Activity_EditImage.this.frameItem.thumbnail = Activity_EditImage.this.createFrame(Activity_EditImage.this.frameSourceBitmap, i);
          }
          Activity_EditImage.this.frameItems.add(Activity_EditImage.this.frameItem);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }

      // The result is not needed; onPostExecute reads frameItems directly.
      return null;
    }

    public void onPostExecute(String result)
    {
      Log.e("Frame Task Execute ::", "Frame task in post execute...");

      // An exception partway through the loop leaves the earlier items, which are still shown. An
      // empty list leaves innerGrid unchanged.
      if (Activity_EditImage.this.frameItems.size() > 0) {
        Activity_EditImage.this.innerGrid.setVisibility(View.VISIBLE);
        Activity_EditImage.this.frameAdapter = new InnerFunctionsIconAdapter(Activity_EditImage.this, Activity_EditImage.this.frameItems);
        Activity_EditImage.this.innerGrid.setAdapter(Activity_EditImage.this.frameAdapter);
      }

      Activity_EditImage.this.progressBar.setVisibility(View.GONE);

      Activity_EditImage.drawLayout.buildDrawingCache(false);
      Activity_EditImage.drawLayout.setDrawingCacheEnabled(false);
    }
  }

  public class GestureHandler
    implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener
  {
    public GestureHandler()
    {
    }

    /**
     * Every new touch starts as not scaling.
     */
    public boolean onDown(MotionEvent e)
    {
      Activity_EditImage.this.scaling = false;
      return true;
    }

    public boolean onDoubleTap(MotionEvent e)
    {
      return false;
    }

    public boolean onDoubleTapEvent(MotionEvent e)
    {
      return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
      return false;
    }

    public void onLongPress(MotionEvent e)
    {
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
      // A scroll during a scale keeps mode 2; otherwise it counts as a drag, mode 1.
      if (Activity_EditImage.this.scaling) {
        Activity_EditImage.this.touchMode = 2;
        Activity_EditImage.this.scaling = true;
      } else {
        Activity_EditImage.this.touchMode = 1;
        Activity_EditImage.this.scaling = false;
      }
      return true;
    }

    public void onShowPress(MotionEvent e)
    {
    }

    public boolean onSingleTapConfirmed(MotionEvent e)
    {
      return false;
    }

    public boolean onSingleTapUp(MotionEvent e)
    {
      return false;
    }
  }

  public class ScaleGestureHandler
    implements ScaleGestureDetector.OnScaleGestureListener
  {
    public ScaleGestureHandler()
    {
    }

    /**
     * Resizes textView only while a scale is in progress. Each event multiplies the current size,
     * so the factors compound over the gesture.
     */
    public boolean onScale(ScaleGestureDetector detector)
    {
      float curFactor = detector.getScaleFactor();

      if (detector.isInProgress()) {
        TextView tv = Activity_EditImage.textView;

        // getTextSize is in pixels, so the new size is set in pixels: 160px with factor
        // 1.1 gives 176px. No lower or upper limit is applied.
        float scaledSize = tv.getTextSize() * detector.getScaleFactor();

        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSize);

        Activity_EditImage.textView.getTextSize();
      }

      return true;
    }

    public boolean onScaleBegin(ScaleGestureDetector detector)
    {
      // While the two-finger gesture lasts, scaling is true and touchMode is 2; onScaleEnd resets
      // them to false and 0.
      Activity_EditImage.this.scaling = true;
      Activity_EditImage.this.touchMode = 2;
      return true;
    }

    public void onScaleEnd(ScaleGestureDetector detector)
    {
      Activity_EditImage.this.touchMode = 0;
      Activity_EditImage.this.scaling = false;
    }
  }

  public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
  {
    public ScaleListener()
    {
    }

    /**
     * The listener behind scaleDetector, which receives events through onTouch. Each event
     * multiplies textView's current pixel size, so two events at factor 1.05 take 160px to
     * 176.4px. The size is changed on textView only and is not written to preferences or fontSize.
     */
    public boolean onScale(ScaleGestureDetector detector)
    {
      TextView tv = Activity_EditImage.textView;
      float textSize = tv.getTextSize();
      float scaledSize = textSize * detector.getScaleFactor();

      tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSize);

      scaledSize = Activity_EditImage.textView.getTextSize();

      return true;
    }
  }
}
