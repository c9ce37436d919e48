package com.applovin.sdk;

/** Stand-in for the AppLovin SDK's listener of the same name (outside code, not served by any registry). */
public interface AppLovinAdVideoPlaybackListener {
	void videoPlaybackBegan(AppLovinAd ad);
	void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}
