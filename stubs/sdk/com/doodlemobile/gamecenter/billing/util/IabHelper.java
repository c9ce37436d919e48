package com.doodlemobile.gamecenter.billing.util;

/**
 * Stand-in for the billing SDK's helper (a billing service, not rebuilt): consuming a purchase
 * always succeeds and is reported to the listener at once.
 */
public class IabHelper {
	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, boolean success);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		listener.onConsumeFinished(purchase, true);
	}
}
