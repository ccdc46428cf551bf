/*
 * Shows an exit screen with yes and no buttons above a list of other apps loaded from a server.
 * onCreate sets up the shared image loader with default caches and a loading placeholder, then, if
 * a network is up, starts LoadAppsTask. The task runs fetchApps off the UI thread, which posts
 * this app's package name and fills apps from the JSON reply, shuffles that into shuffledApps, and
 * sends message 0 to handler. On the UI thread the handler calls displayApps, which binds
 * AppListAdapter so each row's icon loads through the image loader and a tap opens the app's store
 * page.
 */
package yuth.photo.text.on.photo.amblem.inc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.OpenConfiguration;
import com.nostra13.universalimageloader.core.OpenDisplayOptions;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import app.sticker.TextStyleHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi") 
public class ExitActivity extends Activity 
{
	
	public ImageView yesButton,noButton;
	
	/**
	 * Shared by every getView call: reassigned on each bind and only read within that same call.
	 */
	public ViewHolder holder;
	public ListView listView;
	
	public Context context;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Indices of apps already copied into shuffledApps, in shuffle order; used to reject repeated
	 * random draws.
	 */
	public ArrayList<Integer> shuffledIndexes;
	/**
	 * Filled by fetchApps on the background thread; shuffledApps is read by handler on the UI
	 * thread only after message 0 arrives.
	 */
	public ArrayList<TextStyleHolder> apps = new ArrayList<TextStyleHolder>();
	public ArrayList<TextStyleHolder> shuffledApps = new ArrayList<TextStyleHolder>();
	
	/**
	 * Raw body of the last server reply, parsed as JSON by fetchApps.
	 */
	public String responseBody;
	public String serverUrl;
	public String packageName;
	
	/**
	 * Back closes only this screen, while the yes button ends the whole process.
	 */
	@Override
	public void onBackPressed() 
	{
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.yuth_exit_link_layout);
			
		// Kept so fetchApps can read the package name and the list's item click listener can start
		// activities.
		context = this;
		
		serverUrl = ("https://www"+"."+"sample-publisher.example"+"/"+"SamplePublisher"+"/"+"moreapps"+"/"+"applist.php");
		
		yesButton = (ImageView)findViewById(R.id.yes);
		yesButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// Yes sends the task to the background and then kills this app's own process.
				moveTaskToBack(true);
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
				finish();
			}
		});
		
		noButton = (ImageView)findViewById(R.id.no);
		noButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// No returns to Activity_First and closes the exit screen.
				Intent intent = new Intent(ExitActivity.this,Activity_First.class);
				startActivity(intent);
				finish();
			}
		});
		
		// Image loader configuration: fills in default executors, caches, downloader, decoder and options
		OpenConfiguration.Builder config = new OpenConfiguration.Builder(this);
		if (config.taskExecutor == null)
		{
			config.taskExecutor = DefaultConfigurationFactory.createExecutor(config.threadPoolSize, config.threadPriority, config.tasksProcessingType);
		}
		else
		{
			// An executor already set on the builder is kept and flagged as custom instead of
			// being replaced.
			config.customExecutor = true;
		}
		if (config.taskExecutorForCachedImages == null)
		{
			config.taskExecutorForCachedImages = DefaultConfigurationFactory.createExecutor(config.threadPoolSize, config.threadPriority, config.tasksProcessingType);
		}
		else
		{
			config.customExecutorForCachedImages = true;
		}
		if (config.diskCache == null)
		{
			if (config.diskCacheFileNameGenerator == null)
			{
				config.diskCacheFileNameGenerator = new HashCodeFileNameGenerator();
			}
			Context appContext = config.context;
			FileNameGenerator fileNameGenerator = config.diskCacheFileNameGenerator;
			long maxCacheSize = config.diskCacheSize;
			int maxFileCount = config.diskCacheFileCount;
			// The reserve directory is the app cache directory, narrowed to its uil-images
			// subfolder when that exists or can be created.
			File reserveCacheDir = StorageUtils.getCacheDirectory(appContext, false);
			File reserveImagesDir = new File(reserveCacheDir, "uil-images");
			if (reserveImagesDir.exists() || reserveImagesDir.mkdir())
			{
				reserveCacheDir = reserveImagesDir;
			}
			DiskCache diskCache = null;
			// A limited disk cache is used only when a size or file count limit is set
			if (maxCacheSize > 0L || maxFileCount > 0)
			{
				File cacheDir = StorageUtils.getIndividualCacheDirectory(appContext);
				File imagesDir = new File(cacheDir, "uil-images");
				// Falls back to cacheDir itself when the uil-images subfolder neither exists nor
				// can be created.
				File diskCacheDir = !imagesDir.exists() && !imagesDir.mkdir() ? cacheDir : imagesDir;
				try
				{
					diskCache = new LruDiskCache(diskCacheDir, reserveCacheDir, fileNameGenerator, maxCacheSize, maxFileCount);
				}
				catch (IOException e)
				{
					// A failed LruDiskCache is only logged; diskCache stays null so the unlimited
					// cache below is used instead.
					L.e(e);
				}
			}
			if (diskCache == null)
			{
				File cacheDir = StorageUtils.getIndividualCacheDirectory(appContext);
				diskCache = new UnlimitedDiskCache(cacheDir, reserveCacheDir, fileNameGenerator);
			}
			config.diskCache = diskCache;
		}
		if (config.memoryCache == null)
		{
			Context appContext = config.context;
			int memoryCacheSize = config.memoryCacheSize;
			if (memoryCacheSize == 0)
			{
				// One eighth of the app's memory class (large heap if requested)
				ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
				// Example: a memory class of 64 without large heap gives 64 * 1048576 / 8 =
				// 8388608 bytes, an 8 MB cache.
				int memoryClass = activityManager.getMemoryClass();
				memoryCacheSize = ((appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0
						? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
			}
			config.memoryCache = new LruMemoryCache(memoryCacheSize);
		}
		if (config.denyCacheImageMultipleSizesInMemory)
		{
			// Wraps the cache with a fuzzy key comparator so entries for one image at different
			// sizes count as the same key.
			config.memoryCache = new FuzzyKeyMemoryCache(config.memoryCache, MemoryCacheUtils.createFuzzyKeyComparator());
		}
		if (config.downloader == null)
		{
			config.downloader = new BaseImageDownloader(config.context);
		}
		if (config.decoder == null)
		{
			config.decoder = new BaseImageDecoder(config.writeLogs);
		}
		if (config.defaultDisplayImageOptions == null)
		{
			config.defaultDisplayImageOptions = new OpenDisplayOptions.Builder().build();
		}
		
		// Display options with the loading placeholder, kept as the loader's default options
		OpenDisplayOptions.Builder options = new OpenDisplayOptions.Builder();
		// The same placeholder shows while loading, for an empty URI and on failure.
		options.imageResOnLoading = R.drawable.exit_sample_loading;
		options.imageResForEmptyUri = R.drawable.exit_sample_loading;
		options.imageResOnFail = R.drawable.exit_sample_loading;
		options.cacheInMemory = true;
		options.cacheOnDisk = true;
		options.considerExifParams = true;
		// RGB_565 stores 2 bytes per pixel with no alpha, half the memory of ARGB_8888.
		Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
		if (bitmapConfig == null)
		{
			throw new IllegalArgumentException("bitmapConfig can't be null");
		}
		options.decodingOptions.inPreferredConfig = bitmapConfig;
		// These options replace the defaults set above, so they apply to every displayImage call
		// in the adapter, which passes no options of its own.
		config.defaultDisplayImageOptions = options.build();
		// Must run before any row is bound, since getView calls displayImage on this loader.
		imageLoader.init(new OpenConfiguration(config, null).configuration);
		
		 // Without a network only the alert is shown and the list stays empty.
		 if(isNetworkAvailable())
			{
				new LoadAppsTask().execute();
			}
			else
			{
				showAlert("Please Connect Internet !!!!");
			}
	}
	
	/**
	 * All work happens in doInBackground; results reach the UI through handler messages rather
	 * than onPostExecute.
	 */
	public class LoadAppsTask extends AsyncTask<Void, Void, Void>
	{

		@Override
		public void onPreExecute() 
		{
			super.onPreExecute();
		}

		@SuppressWarnings("static-access")
		@Override
		public Void doInBackground(Void... arg0)
		{
			try
			{
				fetchApps(ExitActivity.this);
				if(apps.size() > 0 )
				{
					// Shuffle by rejection: random indices are drawn until unused, and i advances
					// only on a new one, so the loop ends once all n indices are taken. Example
					// with 3 apps: draws 2, 2, 0, 1 give shuffledApps [a2, a0, a1].
					Random rand = new Random();
					shuffledApps = new ArrayList<TextStyleHolder>(apps.size());
					shuffledIndexes = new ArrayList<Integer>(apps.size());
					for (int i = 0; i < apps.size();)
					{
						int index = rand.nextInt(apps.size());
						if(shuffledIndexes.contains(index))
						{
							shuffledIndexes.contains(index);
						}
						else
						{
							shuffledIndexes.add(index);
							TextStyleHolder item = apps.get(index);
							shuffledApps.add(item);
							i++;
						}
					}
				}
				// Message 0 is sent even when apps is empty; the handler then shows nothing.
				handler.sendMessage(handler.obtainMessage(0));
			}
			catch(Exception e)
			{
				// Any exception sends 99, which the handler's default branch ignores.
				handler.sendMessage(handler.obtainMessage(99));
			}
			return null;
		}
		
		@Override
		public void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch views.
	 */
	public Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message message)
		{
			switch (message.what) 
			{
	            default:
	                break;
	
	            case 0:
	            	if(shuffledApps.size()>0)
	            	{
	            		displayApps(shuffledApps);
	            	}
	               break;
	
			}
		}
		
	};
	
	/**
	 * The apps parameter hides the field of the same name; the handler passes shuffledApps.
	 */
	public final void displayApps(final ArrayList<TextStyleHolder> apps)
	{
		if(apps.size() >= 0)
		{
			listView = (ListView) findViewById(R.id.listView_exit);
			AppListAdapter adapter = new AppListAdapter(this, R.layout.yuth_exit_listview_listitem,apps);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int pos,	long arg3) 
				{
					try
					{
						// The market: URI opens the store app; when no activity handles it,
						// ActivityNotFoundException leads to the https store page instead.
						context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + apps.get(pos).packageName)));
					}
					catch (android.content.ActivityNotFoundException anfe) 
					{
						context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + apps.get(pos).packageName)));
				    }
				}
			});
		}
	}
	
	public class AppListAdapter extends ArrayAdapter<TextStyleHolder>
	{
		public int layoutRes;
		public Context context;
		/**
		 * Holds its own reference to the list so the click handlers can read the entry at a row's
		 * position.
		 */
		public ArrayList<TextStyleHolder> items = new ArrayList<TextStyleHolder>();
		
		public AppListAdapter(Context context,int layoutRes, ArrayList<TextStyleHolder> items) 
		{
			super(context, layoutRes, items);
			this.layoutRes = layoutRes;
			this.context = context;
			this.items = items;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// A row is inflated only when no recycled view is given; its holder is stored in the
			// view's tag so reuse skips the findViewById lookups.
			if(convertView == null)
			{
				convertView = ((Activity)context).getLayoutInflater().inflate(layoutRes,parent,false);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.exit_page_appicon);
				holder.name = (TextView) convertView.findViewById(R.id.exit_page_appname);
				holder.layout = (RelativeLayout) convertView.findViewById(R.id.exit_lay);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder)convertView.getTag();
			}
			TextStyleHolder item = items.get(position);
			// Uses the loader's default options from onCreate, so the placeholder shows until the
			// icon arrives.
			imageLoader.displayImage(item.iconUrl, holder.icon);
			holder.name.setText(item.appName);
			holder.name.setTextSize(18);
			
			// Set again on every bind so the captured position matches the row's current item
			// after recycling.
			holder.layout.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					new AlertDialog.Builder(ExitActivity.this, R.style.CustomDialogTheme)
					.setTitle(items.get(position).appName)
					.setMessage("Do you want to open " + items.get(position).appName + " in Google Play Store?")
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int which) 
						{
							try 
							{
								startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + items.get(position).packageName))) ;
							} 
							catch (android.content.ActivityNotFoundException anfe) 
							{
								startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + items.get(position).packageName)));
								dialog.dismiss();
							}
						}
					})
					.setNegativeButton("No",new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which) 
						{
							dialog.dismiss();
						}
					})
					.show();
				}
			});
			return convertView;
		}
	}
	
	public static class ViewHolder 
	{
		public ImageView icon;
		public TextView name;
		public RelativeLayout layout;
	}
	
	public boolean isNetworkAvailable() 
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// False when there is no active network, for example in airplane mode; otherwise all of
		// connecting-or-connected, available and connected must hold.
		return activeNetwork != null && activeNetwork.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();

	}
	
	public void showAlert(String message)
	{
		final AlertDialog alertDialog = new AlertDialog.Builder(ExitActivity.this).create();
		alertDialog.setTitle("Alert !");
		alertDialog.setMessage(message);
		// Not cancelable, so only the OK button closes it.
		alertDialog.setCancelable(false);
		alertDialog.setButton("OK",new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}
	
	/**
	 * Static and handed the activity, whose serverUrl, apps and responseBody it reads and writes;
	 * it is called from LoadAppsTask's background thread and does nothing when serverUrl is empty.
	 */
	public static void fetchApps(ExitActivity context)
	{
		if(!context.serverUrl.equals(""))
		{
			DefaultHttpClient httpclient = new DefaultHttpClient();
			// Sets a permit-all StrictMode policy on the calling thread before the blocking
			// network request.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			HttpPost httppost = new HttpPost(context.serverUrl);
			String name,code,url;
			try 
			{
				ArrayList<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>(3);
				// The request carries one form field, packagename, holding this app's package
				// name.
				postParameters.add(new BasicNameValuePair("packagename",context.context.getPackageName()));
				httppost.setEntity(new UrlEncodedFormEntity(postParameters));
				
				try 
				{
					HttpResponse response = httpclient.execute(httppost);
					HttpEntity entity1 = response.getEntity();
					context.responseBody = EntityUtils.toString(entity1);
				}
				catch (Exception e) 
				{
					// A failed request leaves responseBody as it was before, and that value is
					// what gets parsed below.
					e.toString();
				}
				
				JSONObject jobject = new JSONObject(context.responseBody);
				// Expects an object whose data array holds objects with AppName, PkgName and
				// AppIcon strings; a missing key throws JSONException, which ends the loop but
				// keeps entries already added.
				JSONArray jarray = jobject.getJSONArray("data");
				
				for (int j = 0; j < jarray.length(); j++) 
				{
					JSONObject object = jarray.getJSONObject(j);
					name = object.getString("AppName");
					code = object.getString("PkgName");
					url = object.getString("AppIcon");
					
					context.packageName = context.getApplicationContext().getPackageName().trim();
					// This app's own listing is left out of the list.
					if(!code.equals(context.packageName))
					{
						TextStyleHolder app = new TextStyleHolder();
						app.appName = name;
						app.packageName = code;
						app.iconUrl = url;
						context.apps.add(app);
					}
				}
			}
			catch (JSONException e)
			{
				e.toString();
			}
			catch (IOException e)
			{
				e.toString();
			}
		}
	}
	
}
