package com.applovin.sdk;

/** Stand-in for the AppLovin SDK's listener of the same name (outside code, not served by any registry). */
public interface AppLovinAdLoadListener {
	void adReceived(AppLovinAd ad);
	void failedToReceiveAd(int errorCode);
}
