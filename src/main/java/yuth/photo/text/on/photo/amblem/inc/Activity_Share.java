/*
 * Shows a saved picture with its share buttons, then sets up a banner ad and an interstitial ad.
 * onCreate reads the "path" extra into shareUri and the image view, and gives this activity to one
 * click listener per button. The banner is an anchored adaptive size for the screen width in dp.
 * The interstitial starts loading at once with finishHandler as its ad listener, so closeScreen
 * can either show it and leave from its close callback, or leave straight away.
 */
package yuth.photo.text.on.photo.amblem.inc;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import app.sticker.FacebookShareListener;
import app.sticker.InstagramShareListener;
import app.sticker.ShareCloseListener;
import app.sticker.ShareEventAdapter;
import app.sticker.ShareFinishHandler;
import app.sticker.WhatsAppShareListener;

import java.io.File;

public class Activity_Share extends Activity {
    /**
     * Built from the "path" extra; stays null if setup fails before this point.
     */
    public Uri shareUri;
    public ImageView shareImageView;
    public Button facebookButton;
    public Button instagramButton;
    public Button whatsappButton;
    public Button closeButton;

    public ShareFinishHandler finishHandler;
    public InterstitialAd interstitialAd;
    public FrameLayout adContainer;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the try, so closeScreen and the interstitial have a handler even when
        // view setup fails.
        finishHandler = new ShareFinishHandler(this);

        // Any exception during view setup is printed and onCreate carries on with the ad setup
        // below.
        try {
            setContentView(R.layout.share_activity);

            String path = getIntent().getStringExtra("path");
            // A missing extra makes new File(null) throw, which the catch below absorbs.
            shareUri = Uri.fromFile(new File(path));

            shareImageView = (ImageView) findViewById(R.id.share_image_view);
            // Decoded at full size; a null bitmap leaves the view empty.
            shareImageView.setImageBitmap(BitmapFactory.decodeFile(path));

            facebookButton = (Button) findViewById(R.id.share_btn_facebook);
            instagramButton = (Button) findViewById(R.id.share_btn_instagram);
            whatsappButton = (Button) findViewById(R.id.share_btn_whatsapp);
            closeButton = (Button) findViewById(R.id.share_btn_close);

            facebookButton.setOnClickListener(new FacebookShareListener(this));
            instagramButton.setOnClickListener(new InstagramShareListener(this));
            whatsappButton.setOnClickListener(new WhatsAppShareListener(this));
            closeButton.setOnClickListener(new ShareCloseListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ShareEventAdapter is handed to the ads library as its initialisation listener.
        MobileAds.initialize(this, new ShareEventAdapter(this));

        adContainer = (FrameLayout) findViewById(R.id.adView_container);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner));
        // The banner view is built in code and placed into the layout's container.
        adContainer.addView(adView);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = adRequestBuilder.build();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The banner is as wide as the screen in dp.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);

        // Example: 1080 px at density 2.75 gives 392 dp, and the library picks the banner height
        // for that width and the current orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        interstitialAd.setAdListener(finishHandler);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial when one is loaded, and its close callback leaves; otherwise leaves at
     * once to a fresh home screen.
     */
    public void closeScreen() {
        // isLoaded is false while loading is still running or after it failed, and then no ad is
        // shown.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // Takes the same exit an ad close would.
            finishHandler.onAdClosed();
        }
    }
}
