package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK entry point (outside code, not served by any registry). */
public class AppLovinSdk {
	/**
	 * Does nothing here, unlike AppLovin, which initializes its SDK.
	 */
	public static void initializeSdk(Context context) {
	}
}
