package com.applovin.sdk;

/** Stand-in for the AppLovin SDK's listener of the same name (outside code, not served by any registry). */
public interface AppLovinAdClickListener {
	void adClicked(AppLovinAd ad);
}
