package com.applovin.sdk;

/** Stand-in for the AppLovin SDK's listener of the same name (outside code, not served by any registry). */
public interface AppLovinAdRewardListener {
	void userDeclinedToViewAd(AppLovinAd ad);
	void userOverQuota(AppLovinAd ad, java.util.Map response);
	void userRewardRejected(AppLovinAd ad, java.util.Map response);
	void userRewardVerified(AppLovinAd ad, java.util.Map response);
	void validationRequestFailed(AppLovinAd ad, int responseCode);
}
