/*
 * Hosts the libGDX game CrazyWheel on Android and serves as its ClientListener, turning the game's
 * requests into calls on the Doodle Platform handler, the in-app Store, AppLovin rewarded video,
 * Flurry and Tapjoy. Most requests that touch the UI are posted to the main thread with
 * runOnUiThread and forwarded as numbered messages to Platform's handler. Purchases go through the
 * Store's billing handler, whose goods are HintGoods built in field initializers. A time value
 * kept in startServerTime and in SharedPreferences under LastDaiyGotTime is refreshed from the
 * platform's server time, and isContiLogin compares the two to count days since the last recorded
 * claim. onCreate must run before the other methods, because it sets activity, the preferences and
 * the AppLovin object they rely on.
 */
package com.kx.box;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.Store;
import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.doodlemobile.gamecenter.fullscreen.Resources;
import com.flurry.android.FlurryAgent;
import com.tapjoy.TapjoyConnect;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class MainActivity extends AndroidApplication implements ClientListener {
	/**
	 * Set to this in onCreate so the anonymous Runnables and listeners can pass the activity to
	 * Platform and Toast; it is null until then.
	 */
	private MainActivity activity;
	
	/**
	 * Set once in onCreate from Build.MODEL and only read back by isI9100.
	 */
	private boolean isI9100;
	private static final String[] SKU_ID = {"gold0199", "gold0499",
		"gold0999", "gold1999", "gold4999", "gold9999"};
	private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";

	String base64EncodedPublicKey =
			"YOUR_BASE64_ENCODED_PUBLIC_KEY";

	/**
	 * Field initializers run in declaration order, so base64EncodedPublicKey and goodsArray exist
	 * before store is built, and store exists before billHandler is read from it; reordering these
	 * fields would pass null into Store or call getBillingHandler on null.
	 */
	private Goods [] goodsArray = {new HintGoods(this, SKU_ID[0], 0),
			new HintGoods(this, SKU_ID[1], 1),
			new HintGoods(this, SKU_ID[2], 2),
			new HintGoods(this, SKU_ID[3], 3),
			new HintGoods(this, SKU_ID[4], 4),
			new HintGoods(this, SKU_ID[5], 5)};
	private Store store = new Store(base64EncodedPublicKey, goodsArray);
	public final Handler billHandler = store.getBillingHandler(); 

	@Override
	public void purchase(int type) {
        // The product type becomes the message's what value on the Store's billing handler, which
        // matches the index passed to each HintGoods above (0 to 5).
        billHandler.sendEmptyMessage(type);
	}

	protected void billingSuccess(int productId) {
		UI.buyGoldSuccess(productId);
    }

	private SharedPreferences prefSettings;
	private SharedPreferences.Editor prefEditor;
	private long startServerTime;
	@Override
	public void showFeatrueView() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Passes what 5, arg1 14, arg2 12 and a Rect whose left, top, right and bottom are
				// 100, 402, 700 and 480, which gives an area 600 wide and 78 tall.
				Message msg = Message.obtain(Platform.getHandler(activity), 
						5, 14,
						12, new Rect(100, 402, 700, 480));
				msg.sendToTarget();
			}
		});
		
	}
	@Override
	public void closeFeatrueView() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Platform.getHandler(activity).sendEmptyMessage(6);				
			}
		});
	}
	@Override
	public void showFullScreen(boolean needSmall) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The small variant sends message 17 with Boolean true as its obj, while the other
				// case sends an empty message 9.
				if(needSmall){
					Message msg = Platform.getHandler(activity).obtainMessage(17, Boolean.valueOf(true));
					Platform.getHandler(activity).sendMessage(msg);					
				}else Platform.getHandler(activity).sendEmptyMessage(9);
				
			}
		});		
	}
	@Override
	public boolean isFullScreenReady() {
		return Platform.isFullScreenSmallIsReady();
	}
	@Override
	public boolean isFullScreenShowing() {
		return Platform.isFullScreenSmallShowing();
	}
	@Override
	public void hideFullScreen() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Platform.getHandler(activity).sendEmptyMessage(16);				
			}
		});
    }
    
	 /**
	  * Stays null when the device runs API level 14 or lower, so every use below checks for null
	  * first.
	  */
	 private AppLovinIncentivizedInterstitial lovinIncent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    activity = this;
        // Must be read before the startServerTime load below and before setDailyGot or
        // isContiLogin, which use prefSettings and prefEditor.
        prefSettings = getSharedPreferences("BackUp", 0);
		prefEditor = prefSettings.edit(); 
		
        Platform.setFull_Admob_ID("YOUR_ADMOB_FULLSCREEN_AD_UNIT_ID");
		Platform.onCreate(this, true, true);

        Platform.setInAppBillingStartConsumeListener(new Resources.InAppBillingStartConsumeListener(){
			@Override
			public void onInAppBillingStartConsume(IabHelper mHelper,
					Purchase purchase,
					IabHelper.OnConsumeFinishedListener mConsumeFinishedListener) {
				Log.e("InAppBillingStartConsume", "Starting Consume, but connect server first.");

				try{
					// Consumes the purchase right away only when the helper, the purchase and the
					// listener are all present; otherwise it just logs the three values, and an
					// IllegalStateException from consumeAsync is caught and printed.
					if(mHelper != null && purchase != null && mConsumeFinishedListener != null)
						mHelper.consumeAsync(purchase, mConsumeFinishedListener);
					else Log.e("DoodleStore", "StartConsumeListener failed, mHelper = " +
							mHelper + ", purchase = " + purchase + ", mConsumeFinishedlistener = " + mConsumeFinishedListener);
				}catch (IllegalStateException e) {
					e.printStackTrace();
				}
				
			}});
		store.onCreate(this);
		
		// Restores the last saved claim time, or 0 if none was ever saved, until onResume or
		// setDailyGot replaces it with server time.
		startServerTime = prefSettings.getLong("LastDaiyGotTime", 0);

		String model = Build.MODEL;
		if(model != null && model.contains("I9100"))
			isI9100 = true;
		Platform.getHandler(this).sendEmptyMessage(4);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		initialize(new CrazyWheel(this), cfg);
		
		try {
			TapjoyConnect.requestTapjoyConnect(this, "YOUR_TAPJOY_APP_ID",
			   "YOUR_TAPJOY_SECRET_KEY" );
		} catch (Exception e) {
			Log.d("TapjoyConnect e", e.getMessage());
		}
		closeFeatrueView();
		
		// Needs API level 15 or higher, the same test that isBigerthan4 reports to the game.
		if(android.os.Build.VERSION.SDK_INT > 14){
			AppLovinSdk.initializeSdk(this);
			lovinIncent = AppLovinIncentivizedInterstitial.create(this);
			lovinIncent.preload(appLovinAdLoadListener);
		}
	}
	
	private AppLovinAdLoadListener appLovinAdLoadListener = new AppLovinAdLoadListener() {

		@Override
		public void failedToReceiveAd(
				int arg0) {
			
		}

		@Override
		public void adReceived(AppLovinAd arg0) {
			// The game is told only if CrazyWheel.client is set, so an ad that loads before the
			// game exists is not announced to it.
			if(CrazyWheel.client != null)CrazyWheel.getGame().newAdLoaded();
		}
	};
	private AppLovinAdRewardListener myAdRewardListener = new AppLovinAdRewardListener()
	{
	    public void userDeclinedToViewAd(AppLovinAd ad)
	    {
	    }
	    public void userOverQuota(AppLovinAd ad, Map response)
	    {
	    }
	    public void userRewardRejected(AppLovinAd ad, Map response)
	    {
	    }
	    public void userRewardVerified(AppLovinAd ad, Map response)
	    {
	    }
	    public void validationRequestFailed(AppLovinAd ad, int responseCode)
	    {
	    }
	};
	 
	 
	 // Notified when a rewarded video begins and ends playback.
	 private AppLovinAdVideoPlaybackListener myVideoPlaybackListener = new AppLovinAdVideoPlaybackListener()
	 {
		 public void videoPlaybackBegan(AppLovinAd ad)
		 {
	     }
	     public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched)
	     {
	     }
	 };
	 
	 // Notified when the rewarded video is shown and when it is closed.
	 private AppLovinAdDisplayListener myAdDisplayListener = new AppLovinAdDisplayListener()
	 {
		 public void adDisplayed(AppLovinAd ad)
		 {
	     }
	     public void adHidden(AppLovinAd ad)
	     {
	    	 // The reward is granted when the video window closes, and a new ad is preloaded so
	    	 // isAdReadyToDisplay can turn true again.
	    	 if(CrazyWheel.client != null)CrazyWheel.getGame().gaveReward();
	         // User closed the rewarded video.
	    	 if(lovinIncent != null)lovinIncent.preload(appLovinAdLoadListener);
	     }
	 };
	 
	 // Notified when the user clicks on the rewarded video.
	 private AppLovinAdClickListener myAdClickListener = new AppLovinAdClickListener()
	 {
		 public void adClicked(AppLovinAd ad)
		 {
	     }
	 };
	@Override
	public boolean isBigerthan4() {
		return android.os.Build.VERSION.SDK_INT > 14;
	}
	
	@Override
	public void showVideoAd() {
		// If the ad SDK was never set up (low API level) nothing happens; if it was set up but no
		// ad is loaded, a toast is shown on the UI thread.
		if(lovinIncent != null){
			if(lovinIncent.isAdReadyToDisplay()){
				lovinIncent.show(this, myAdRewardListener, myVideoPlaybackListener, myAdDisplayListener,
						myAdClickListener);
			}else{
				runOnUiThread(new Runnable() {
				
					@Override
					public void run() {
						Toast.makeText(activity, "No video clips available! Please try it later.", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}
	
	@Override
	public int isContiLogin() {
		// Returns 0 when there is no network, 1 when no claim time was ever saved, and otherwise
		// the number of calendar days from the saved time to startServerTime.
		if(!isNetOn()) return 0;
		long lasttime = prefSettings.getLong("LastDaiyGotTime", 0);			
		if(lasttime == 0) return 1;
		else{
			Date beforedate = new Date(lasttime);// 第一天的时间
			Date newdate = new Date(startServerTime);// 第二天的时间
			Calendar beforeCalendar = Calendar.getInstance(); // 得到日历
			Calendar newCalendar= Calendar.getInstance(); 
			beforeCalendar.setTime(beforedate);
			newCalendar.setTime(newdate);
			
			// For example, a saved time on day 365 of a 365-day year and a server time on day 2 of
			// the next year give 2 - 365 = -363; the loop below adds 365 once, giving 2.
			int dayDiff = newCalendar.get(Calendar.DAY_OF_YEAR)-beforeCalendar.get(Calendar.DAY_OF_YEAR);
			// Add the length of each year passed so the difference stays right across New Year
			Calendar yearCalendar = (Calendar) beforeCalendar.clone();
			while(yearCalendar.get(Calendar.YEAR) < newCalendar.get(Calendar.YEAR)){
				dayDiff += yearCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
				yearCalendar.add(Calendar.YEAR, 1);
			}
			return dayDiff;
		}		
	}

	@Override
	public void setDailyGot() {
		// Saves the latest server time if one is known and the device clock otherwise, and commits
		// before asking for a fresh server time.
		if(startServerTime != 0)
			prefEditor.putLong("LastDaiyGotTime", startServerTime);
		else prefEditor.putLong("LastDaiyGotTime", System.currentTimeMillis());
		prefEditor.commit();
		
        Platform.setGetServerTimeListener(new Resources.GetServerTimeListener(){
        	@Override
			public void onServerTimeRecived(long time) {
				// The server value is multiplied by 1000 to put it in milliseconds, the same unit
				// as System.currentTimeMillis above; unlike the listener set in onResume, this one
				// also persists it as the new claim time.
				time *= 1000L;
				startServerTime = time;
				prefEditor.putLong("LastDaiyGotTime", time);
				prefEditor.commit();
			}});
        Platform.getServerTime();
	}

	@Override
	public long getStartServerTime() {
		return startServerTime;
	}

	@Override
	public boolean isNetOn() {
		boolean bisConnFlag = false;
		// Reports false when there is no ConnectivityManager or no active network, and otherwise
		// whatever isAvailable returns for the active network.
		ConnectivityManager conManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
		if(conManager != null){
			NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
			if (networkInfo != null) {
				bisConnFlag = networkInfo.isAvailable();
			}
		}
	    return bisConnFlag;
	}

	@Override
	public ClientType getClientType() {
		return ClientType.Android;
	}

	@Override
	protected void onStart() {
		super.onStart();
		Platform.onStart();
		// The Flurry session opened here is closed in onStop, so logEvent calls fall between the
		// two.
		FlurryAgent.onStartSession(this, FLURRY_ID);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Platform.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Platform.onResume();
		
        // Each resume asks for server time again; the result goes into startServerTime in
        // milliseconds and, if the game client exists, to the game, but it is not saved to
        // preferences.
        Platform.setGetServerTimeListener(new Resources.GetServerTimeListener(){
        	@Override
			public void onServerTimeRecived(long time) {
				startServerTime = time*1000L;
				if(CrazyWheel.client != null)CrazyWheel.getGame().getServerTime(time*1000L);
			}});
        Platform.getServerTime();
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		Platform.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Platform.onDestroy();	
		store.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The Store gets the result first, and the superclass only sees it when the Store returns
		// false.
		if (!store.onActivityResult(requestCode, resultCode, data)) {
		    super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void logEvent(String string) {
		FlurryAgent.logEvent(string);
	}

	@Override
	public void logEvent(String string, Map<String, String> parameters) {
		FlurryAgent.logEvent(string, parameters);
	}

	@Override
	public void showMoreGame() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Platform.getHandler(activity).sendEmptyMessage(2);			
			}
		});
	}

	@Override
	public void showRate() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
                 try{
                     Intent intent = new Intent(Intent.ACTION_VIEW);
                     // Opens the store page for this app's own package; any exception, such as no
                     // app handling the market URI, is ignored.
                     intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                     startActivity(intent);
                 }
                 catch(Exception e)
                 {
                 }			
			}
		});
	}

	@Override
	public boolean isI9100() {
		return isI9100;
	}

	@Override
	public void showToast(final String text) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public boolean isAdReadyToDisplay() {
		if(lovinIncent != null)return lovinIncent.isAdReadyToDisplay();
		return false;
	}
}
