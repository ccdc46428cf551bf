/*
 * After the interstitial is dismissed, clears StickerApp.isLoaded, opens Activity_Share with the
 * saved image path as the "path" extra, and requests the next interstitial. The load success and
 * failure callbacks do nothing.
 */
package app.sticker;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import yuth.photo.text.on.photo.amblem.inc.Activity_EditImage;
import yuth.photo.text.on.photo.amblem.inc.Activity_Share;

/**
 * Ad listener whose onAdClosed() opens the share screen for the saved image.
 */
public class ShareLauncher extends AdListener
{
	public final Activity_EditImage activity;
	
	@Override public void onAdClosed()
	{
		StickerApp.isLoaded = false;
		Intent intent = new Intent(activity.getApplicationContext(), Activity_Share.class);
		intent.putExtra("path", activity.savedFilePath);
		activity.startActivity(intent);
		// A shown interstitial cannot be shown again, so a new one is requested.
		activity.loadInterstitialAd();
	}
	
	@Override public void onAdFailedToLoad(int errorCode)
	{
		
	}
	
	@Override public void onAdLoaded()
	{
		
	}
	
	public ShareLauncher(Activity_EditImage activity)
	{
		this.activity = activity;
	}
}
