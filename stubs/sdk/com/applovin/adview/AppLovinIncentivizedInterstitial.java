package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/**
 * Stand-in for AppLovin's rewarded video (an ad service, not rebuilt): preload "loads" one video
 * in two seconds on the main looper and reports adReceived; show plays it at once (displayed,
 * watched, hidden) and the next video has to be preloaded again.
 */
public class AppLovinIncentivizedInterstitial {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AppLovinAd ad;

	public static AppLovinIncentivizedInterstitial create(Context context) {
		return new AppLovinIncentivizedInterstitial();
	}

	public void preload(final AppLovinAdLoadListener listener) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ad = new AppLovinAd();
				if (listener != null)
					listener.adReceived(ad);
			}
		}, 2000);
	}

	public boolean isAdReadyToDisplay() {
		return ad != null;
	}

	public void show(Activity activity, AppLovinAdRewardListener reward,
			AppLovinAdVideoPlaybackListener playback, AppLovinAdDisplayListener display,
			AppLovinAdClickListener click) {
		AppLovinAd shown = ad;
		if (shown == null)
			return;
		ad = null;
		display.adDisplayed(shown);
		playback.videoPlaybackBegan(shown);
		// Always a full play; the real SDK reports how much the viewer actually watched.
		playback.videoPlaybackEnded(shown, 100, true);
		reward.userRewardVerified(shown, null);
		display.adHidden(shown);
	}
}
