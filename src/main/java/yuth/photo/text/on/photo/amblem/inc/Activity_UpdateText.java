/*
 * Edits a sticker's label text. It loads StickerApp.label into an EditText and shows a
 * remaining-character counter out of 140. The clear icon opens a confirmation dialog, and the
 * update, cancel and tap-to-keyboard actions go to app.sticker listener classes that each receive
 * this activity. onCreate also initialises Mobile Ads, adds an adaptive banner sized to the screen
 * width and loads an interstitial whose events go to UpdateTextFinishHandler. Leaving by back or
 * through clearTextAndFinish empties both StickerApp.text and StickerApp.label.
 */
package yuth.photo.text.on.photo.amblem.inc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import app.sticker.StickerApp;
import app.sticker.UpdateTextDoneListener;
import app.sticker.UpdateTextEventAdapter;
import app.sticker.UpdateTextFinishHandler;
import app.sticker.UpdateTextKeyboardListener;
import app.sticker.UpdateTextSaveListener;

public class Activity_UpdateText extends Activity {
    public Dialog clearDialog;
    public static String savedText;
    public EditText editText;
    public TextView charCountText;
    public Button updateButton;
    public ImageView clearIcon;
    public Button cancelButton;

    public InterstitialAd interstitialAd;
    public FrameLayout adContainer;
    public AdView adView;

    /**
     * Created with the activity but registered only after the initial label is placed in the
     * field, so that first setText does not pass through it and the counter is set by hand
     * instead.
     */
    public final TextWatcher textWatcher = new TextChangeWatcher();
    public TextView dialogMessageView;
    public Button yesButton;
    public Button noButton;
    public String dialogMessage;

    @Override
    public void onBackPressed() {
        StickerApp.text = "";
        StickerApp.label = "";
        finish();
        super.onBackPressed();
    }

    /**
     * Builds a fresh dialog on every call, so the dialog and button fields always point at the
     * most recently shown one.
     */
    public void showClearDialog() {
        clearDialog = new Dialog(this, R.style.TransparentBackground);
        clearDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        clearDialog.setContentView(R.layout.remove_dialog);

        yesButton = (Button) clearDialog.findViewById(R.id.dialog_clear_btn_yes);
        noButton = (Button) clearDialog.findViewById(R.id.dialog_clear_btn_no);

        TextView dialogHeader = (TextView) clearDialog.findViewById(R.id.dialog_clear_txt_header);
        dialogMessageView = (TextView) clearDialog.findViewById(R.id.dialog_clear_txt_message);

        dialogMessage = "Are you sure you want to clear all text?";
        dialogMessageView.setText(dialogMessage);

        yesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Emptying the field fires TextChangeWatcher, which resets the counter to 140/140.
                editText.setText("");

                // The shared StickerApp fields are emptied as well as the field on screen.
                StickerApp.text = "";
                StickerApp.label = "";

                // Only Update stores the text under "text_string"; Cancel keeps the stored one.

                clearDialog.dismiss();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Declining closes the dialog and leaves the text and the shared fields unchanged.
                clearDialog.dismiss();
            }
        });
        clearDialog.show();
    }

    /**
     * Attached to the clear icon in onCreate, so every tap opens a new confirmation dialog.
     */
    public class ClearIconListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showClearDialog();
        }
    }

    public class TextChangeWatcher implements TextWatcher {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Shows how many characters remain out of 140. For example, 25 characters gives
            // "115/140". The value goes negative if the field holds more than 140, since this code
            // does not cap the length.
            charCountText.setText((140 - s.toString().length()) + "/140");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during view setup is printed and swallowed, so the ad setup below still
        // runs, but listeners after the failing step stay unattached.
        try {
            setContentView(R.layout.update_text_activity);
            findViewById(R.id.updatetext_main_layout);

            charCountText = (TextView) findViewById(R.id.updatetext_character_left);
            updateButton = (Button) findViewById(R.id.updatetext_btn_update);
            cancelButton = (Button) findViewById(R.id.updatetext_btn_cancel);
            clearIcon = (ImageView) findViewById(R.id.updatetext_clear_icon);
            editText = (EditText) findViewById(R.id.updatetext_emojicon_edit_text);

            // The field is first emptied and focused for the soft keyboard, then filled with the
            // label below with the cursor moved to the end.
            editText.setText("");
            editText.setSelection(editText.getText().length());

            editText.setFocusableInTouchMode(true);
            editText.requestFocus();

            InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

            // StickerApp.label must not be null: the counter line below calls toString on it and
            // would throw into the catch, skipping the listener wiring.
            editText.setText(StickerApp.label);
            editText.setSelection(editText.getText().length());

            charCountText.setText((140 - StickerApp.label.toString().length()) + "/140");

            editText.addTextChangedListener(textWatcher);

            clearIcon.setOnClickListener(new ClearIconListener());

            editText.setOnClickListener(new UpdateTextKeyboardListener(this));
            updateButton.setOnClickListener(new UpdateTextSaveListener(this));

            cancelButton.setOnClickListener(new UpdateTextDoneListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // UpdateTextEventAdapter is passed as the initialisation completion listener.
        MobileAds.initialize(this, new UpdateTextEventAdapter(this));

        adContainer = (FrameLayout) findViewById(R.id.adView_container);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner));
        adContainer.addView(adView);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = adRequestBuilder.build();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The banner width is given in dp. For example, 1080 px at density 3.0 gives 360.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // An anchored adaptive size picks a banner height for this width in the current
        // orientation. The size must be set before loadAd.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        // UpdateTextFinishHandler receives this interstitial's ad events; the load starts right
        // after it is attached.
        interstitialAd.setAdListener(new UpdateTextFinishHandler(this));
        requestNewInterstitial(interstitialAd);

    }

    /**
     * Loads with a default request, without the test device added to the banner request.
     */
    private void requestNewInterstitial(InterstitialAd interstitialAd2) {
        interstitialAd2.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Static entry point for code that holds the activity and needs the same clear-and-close as
     * clearTextAndFinish.
     */
    public static void resetAndFinish(Activity_UpdateText updateText) {
        updateText.clearTextAndFinish();
    }

    /**
     * Same clearing as back, but it closes through finish alone, without the back-press path.
     */
    public final void clearTextAndFinish() {
        StickerApp.text = "";
        StickerApp.label = "";
        finish();
    }
}
