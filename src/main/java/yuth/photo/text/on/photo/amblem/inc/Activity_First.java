/*
 * Runs the home screen where the user types a short caption, watches a 140-character counter, and
 * chooses from a toolbar menu to go on to the editor, open saved work or rate the app. onCreate
 * builds the toolbar, asks for storage access, starts the banner and two interstitial ads, then
 * wires up the text field. The Next and Folder menu items each show their own interstitial when
 * one is ready, and that ad's close callback opens the target screen and reloads both ads; when no
 * ad is ready the screen opens directly. The permission request made in checkStoragePermissions
 * comes back through onRequestPermissionsResult, which can ask again by calling
 * checkStoragePermissions.
 */
package yuth.photo.text.on.photo.amblem.inc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.sticker.FirstClickListener;
import app.sticker.FirstKeyboardListener;
import app.sticker.StickerApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_First extends AppCompatActivity {
    /**
     * Static reference to this screen, assigned in onCreate; it holds the most recently created
     * instance until another one replaces it.
     */
    public static Activity activityInstance;
    public Button dialogNoButton;
    public Button dialogYesButton;
    public EditText inputEditText;
    public FrameLayout adViewContainer;
    public AdView bannerAdView;
    public TextView titleText;

    public ActionBar actionBar;
    public ImageView clearIcon;
    public TextView characterCountView;
    public Dialog clearDialog;

    public InterstitialAd firstInterstitialAd;
    public InterstitialAd secondInterstitialAd;

    public String clearMessage;
    public TextView dialogMessageView;

    /**
     * One watcher instance, registered on the text field in onCreate, so the counter follows every
     * edit, including programmatic clears.
     */
    public final TextWatcher textWatcher = new CharacterCountWatcher();

    public class CharacterCountWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the characters left out of 140. For example, 5 typed characters give
            // "135/140", and 150 give "-10/140", because nothing here limits the length.
            characterCountView.setText((140 - s.toString().length()) + "/140");
        }
    }

    /**
     * Must run after setContentView, because it looks up the banner container in the inflated
     * layout and also creates the two interstitials that the menu handlers call later.
     */
    public final void initAds() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {}
        });


        this.adViewContainer = (FrameLayout) findViewById(R.id.adView_container);
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getResources().getString(R.string.banner));
        adViewContainer.addView(bannerAdView);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest build = requestBuilder.build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // The adaptive banner needs the screen width in dp, which is pixels divided by density.
        // For example, 1080 px at density 3.0 gives 360 dp.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) outMetrics.widthPixels) / outMetrics.density));
        bannerAdView.setAdSize(adSize);
        bannerAdView.loadAd(build);

        // Initialize and load the first interstitial ad
        firstInterstitialAd = new InterstitialAd(this);
        firstInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        // Closing this ad is what carries the Next flow on to the editor. The text was already
        // saved in StickerApp.text before the ad was shown, and openEditImage reads the field
        // again.
        firstInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Handle ad closed - e.g., open the editor
                openEditImage();
                // Both ads are requested again so that the next menu tap can show a fresh one.
                reloadInterstitialAds();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {
            }
        });
        firstInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Initialize and load the second interstitial ad
        secondInterstitialAd = new InterstitialAd(this);
        secondInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        // Closing this ad carries the Folder flow on to the saved-work screen, in the same way as
        // the direct path in onOptionsItemSelected.
        secondInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Handle ad closed - e.g., open "My Work" section
                StickerApp.isLoaded = false;
                openMyWork();
                reloadInterstitialAds();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {
            }
        });
        secondInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showClearDialog() {
        clearDialog = new Dialog(this, R.style.TransparentBackground);
        // The feature has to be requested before setContentView.
        clearDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        clearDialog.setContentView(R.layout.remove_dialog);
        dialogYesButton = (Button) clearDialog.findViewById(R.id.dialog_clear_btn_yes);
        dialogNoButton = (Button) clearDialog.findViewById(R.id.dialog_clear_btn_no);
        TextView headerText = (TextView) clearDialog.findViewById(R.id.dialog_clear_txt_header);
        dialogMessageView = (TextView) clearDialog.findViewById(R.id.dialog_clear_txt_message);

        // The message is kept in a field and then placed into the dialog's message view, so the
        // dialog layout itself does not supply this text.
        clearMessage = "Are you sure you want to clear all text?";

        dialogMessageView.setText(clearMessage);

        this.dialogYesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires the watcher, so the counter goes back to "140/140".
                inputEditText.setText("");
                clearDialog.dismiss();
            }
        });

        this.dialogNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearDialog.dismiss();
            }
        });

        clearDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Opens the exit screen and finishes this one, so going back from the exit screen does not
        // return here.
        startActivity(new Intent(getApplicationContext(), ExitActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only printed, and the rest of the setup steps after the
        // failing one are skipped.
        try {
            setContentView(R.layout.first_activity);
            activityInstance = this;
            setupToolbar();
            // Runtime permission requests exist only from API 23 on. On older versions, the
            // permissions granted at install time apply.
            if (Build.VERSION.SDK_INT >= 23) {
                checkStoragePermissions();
            }

            initAds();
            View mainLayout = findViewById(R.id.home_main_layout);

            characterCountView = (TextView) findViewById(R.id.home_character_left);
            inputEditText = (EditText) findViewById(R.id.home_emojicon_edit_text);
            // The field starts empty and the cursor is moved to its end before the watcher is
            // attached. Because of that order, this first clear does not update the counter.
            inputEditText.setText("");
            this.inputEditText.setSelection(this.inputEditText.getText().length());
            this.inputEditText.addTextChangedListener(this.textWatcher);
            this.inputEditText.setFocusableInTouchMode(true);
            this.inputEditText.requestFocus();
            ((InputMethodManager) getSystemService("input_method")).showSoftInput(this.inputEditText, 1);
            this.clearIcon = (ImageView) findViewById(R.id.home_clear_icon);
            // Both listeners receive this activity, so they can reach its public fields and
            // methods.
            this.clearIcon.setOnClickListener(new FirstClickListener(this));
            this.inputEditText.setOnClickListener(new FirstKeyboardListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.yuth_home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_folder:
                // When an ad is loaded the screen opens from the close callback registered in initAds;
                // otherwise it opens directly.
                if (secondInterstitialAd.isLoaded()) {
                    secondInterstitialAd.show();
                } else {
                    StickerApp.isLoaded = false;
                    startActivity(new Intent(this, Activity_Mywork.class));
                }
                break;

            case R.id.action_next:
                // The text is trimmed before the check, so an entry made only of spaces shows the
                // toast and opens nothing.
                StickerApp.text = this.inputEditText.getText().toString().trim();
                if (!StickerApp.text.equalsIgnoreCase("")) {
                    if (firstInterstitialAd.isLoaded()) {
                        firstInterstitialAd.show();
                    } else {
                        openEditImage();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter Text!!!", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.action_rate:
                // The market scheme opens the store app. If no activity handles it, the catch
                // falls back to the store's web page for the same package name.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent myAppLinkToMarket = new Intent("android.intent.action.VIEW", uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                break;
        }
        // Every branch breaks to this point, so the superclass still sees each selection,
        // including items not handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 103 is the request code used by checkStoragePermissions, so only that request is handled
        // here.
        if (requestCode == 103) {
            // Both entries start as granted, so a permission absent from the result
            // counts as granted.
            Map<String, Integer> perm = new HashMap();
            perm.put("android.permission.WRITE_EXTERNAL_STORAGE", Integer.valueOf(PackageManager.PERMISSION_GRANTED));
            perm.put("android.permission.READ_EXTERNAL_STORAGE", Integer.valueOf(PackageManager.PERMISSION_GRANTED));
            // An empty result array means the request was interrupted; in that case nothing is
            // shown and nothing is requested again.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    // Results are paired with names by index, so they overwrite the granted
                    // defaults only for the permissions that were actually asked for.
                    perm.put(permissions[i], Integer.valueOf(grantResults[i]));
                }
                if (perm.get("android.permission.WRITE_EXTERNAL_STORAGE").intValue() != PackageManager.PERMISSION_GRANTED || perm.get("android.permission.READ_EXTERNAL_STORAGE").intValue() != PackageManager.PERMISSION_GRANTED) {
                    // A rationale is shown only while the system still allows asking. Otherwise
                    // the user is sent to the settings with a toast.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                        new AlertDialog.Builder(this).setMessage("Storage Permission required for this app").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK asks again and Cancel closes the activity; both listeners share
                                // the switch so each matches its own button.
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        finish();
                                        return;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        checkStoragePermissions();
                                        return;
                                    default:
                                        return;
                                }
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        finish();
                                        return;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        checkStoragePermissions();
                                        return;
                                    default:
                                        return;
                                }
                            }
                        }).create().show();
                    } else {
                        // This point is reached when neither permission may be requested again
                        // through the system dialog.
                        Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Called both directly and from the first ad's close callback, so it reads the field again
     * rather than relying on an earlier value.
     */
    public final void openEditImage() {
        StickerApp.text = this.inputEditText.getText().toString().trim();
        // Passes the text on under the key "text_string" before the editor is started, so the text
        // is stored before that screen starts.
        Activity_EditImage.setTextString("text_string", StickerApp.text, this);
        StickerApp.isLoaded = false;
        startActivity(new Intent(this, Activity_EditImage.class));
        // Clearing after startActivity means that coming back to this screen shows an empty field
        // with the cursor at position 0.
        this.inputEditText.setText("");
        this.inputEditText.setSelection(this.inputEditText.getText().length());
    }

    public final void openMyWork() {
        startActivity(new Intent(this, Activity_Mywork.class));
    }

    /**
     * Returns true at once when both permissions are granted. Otherwise it asks only for the
     * missing ones and returns false, and the user's answer arrives later in
     * onRequestPermissionsResult.
     */
    public boolean checkStoragePermissions() {
        int write = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int read = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        List<String> listPermissionsNeeded = new ArrayList();
        // Any result other than granted adds the permission to the request.
        if (write != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (read != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }
        String[] strArr = listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]);
        ActivityCompat.requestPermissions(this, strArr, 103);
        return false;
    }

    /**
     * Both ads are reloaded even though only one was shown.
     */
    public void reloadInterstitialAds() {
        firstInterstitialAd.loadAd(new AdRequest.Builder().build());
        secondInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Must run after setContentView, since it looks up views in the layout. The built-in title and
     * the up arrow are hidden, so the app name appears only in the custom title view.
     */
    public final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        titleText = (TextView) findViewById(R.id.toolbar_title);

        titleText.setText(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);
        this.actionBar = getSupportActionBar();
        this.actionBar.setDisplayShowTitleEnabled(false);
        this.actionBar.setDisplayHomeAsUpEnabled(false);
    }
}
