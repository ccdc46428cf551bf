package app.sticker;

import android.content.Intent;

import yuth.photo.text.on.photo.amblem.inc.Activity_EditImage;
import yuth.photo.text.on.photo.amblem.inc.Activity_Share;

/**
 * Callback whose a() opens the share screen for the saved image.
 */
public class ShareLauncher extends c.d.b.a.a.b_2
{
	public final Activity_EditImage activity;
	
	/**
	 * Clears StickerApp.isLoaded before starting Activity_Share with the saved file path, then
	 * loads another interstitial ad.
	 */
	@Override public void a()
	{
		StickerApp.isLoaded = false;
		Intent intent = new Intent(activity.getApplicationContext(), Activity_Share.class);
		intent.putExtra("path", activity.savedFilePath);
		activity.startActivity(intent);
		activity.loadInterstitialAd();
	}
	
	@Override public void a(int errorCode)
	{
		
	}
	
	@Override public void d()
	{
		
	}
	
	public ShareLauncher(Activity_EditImage activity)
	{
		this.activity = activity;
	}
}
