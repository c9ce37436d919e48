/*
 * The services the game asks of its platform: purchases, ad views, daily login state, server time,
 * network state, event logging, store and rating pages, and toasts.
 */
package com.kx.box;

import java.util.Map;

/**
 * What the game asks of the platform that runs it (ads, billing, analytics, dialogs).
 */
public interface ClientListener {
	enum ClientType {
		Android, Desktop
	}

	void purchase(int type);

	void showFeatrueView();

	void closeFeatrueView();

	void showFullScreen(boolean needSmall);

	boolean isFullScreenReady();

	boolean isFullScreenShowing();

	void hideFullScreen();

	boolean isBigerthan4();

	void showVideoAd();

	/**
	 * As read by DailyGroup and Menu: 0 keeps the current day of the run, 1 moves to the next day,
	 * other values restart the run, and any value above 0 allows a claim.
	 */
	int isContiLogin();

	void setDailyGot();

	long getStartServerTime();

	boolean isNetOn();

	ClientType getClientType();

	void logEvent(String string);

	void logEvent(String string, Map<String, String> parameters);

	void showMoreGame();

	void showRate();

	boolean isI9100();

	void showToast(String text);

	boolean isAdReadyToDisplay();
}
