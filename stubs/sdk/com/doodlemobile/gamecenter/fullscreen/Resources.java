package com.doodlemobile.gamecenter.fullscreen;

import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;

/** Stand-in for the game-center SDK's listener holder (outside code, not served by any registry). */
public class Resources {
	public interface InAppBillingStartConsumeListener {
		void onInAppBillingStartConsume(IabHelper mHelper, Purchase purchase,
				IabHelper.OnConsumeFinishedListener mConsumeFinishedListener);
	}

	public interface GetServerTimeListener {
		void onServerTimeRecived(long seconds);
	}
}
