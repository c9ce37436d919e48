package com.tapjoy;

import android.content.Context;

/** Stand-in for Tapjoy's connect call (an ad service, not rebuilt). */
public class TapjoyConnect {
	/**
	 * Does nothing here, unlike Tapjoy, which connects to its service.
	 */
	public static void requestTapjoyConnect(Context context, String appID, String secretKey) {
	}
}
