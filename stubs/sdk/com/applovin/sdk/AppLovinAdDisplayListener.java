package com.applovin.sdk;

/** Stand-in for the AppLovin SDK's listener of the same name (outside code, not served by any registry). */
public interface AppLovinAdDisplayListener {
	void adDisplayed(AppLovinAd ad);
	void adHidden(AppLovinAd ad);
}
