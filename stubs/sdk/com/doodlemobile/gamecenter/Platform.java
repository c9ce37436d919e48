package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.doodlemobile.gamecenter.fullscreen.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game-center SDK (ads, more games, server time; not rebuilt). Its handler keeps
 * the full-screen ad's state (shown by messages 9 and 17, hidden by 16) and records every message;
 * the server time is this machine's clock in seconds.
 */
public class Platform {
	public static final List<Integer> messages = new ArrayList<Integer>();
	private static boolean fullScreenShowing;
	private static Handler handler;
	private static Resources.InAppBillingStartConsumeListener consumeListener;
	private static Resources.GetServerTimeListener serverTimeListener;

	public static void setFull_Admob_ID(String id) {
	}

	public static void onCreate(Activity activity, boolean showFullScreen, boolean showFeature) {
		fullScreenShowing = false;
		messages.clear();
	}

	public static Handler getHandler(Activity activity) {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					messages.add(msg.what);
					if (msg.what == 9 || msg.what == 17)
						fullScreenShowing = true;
					else if (msg.what == 16)
						fullScreenShowing = false;
				}
			};
		}
		return handler;
	}

	public static boolean isFullScreenSmallIsReady() {
		return true;
	}

	public static boolean isFullScreenSmallShowing() {
		return fullScreenShowing;
	}

	public static void setInAppBillingStartConsumeListener(Resources.InAppBillingStartConsumeListener listener) {
		consumeListener = listener;
	}

	public static void setGetServerTimeListener(Resources.GetServerTimeListener listener) {
		serverTimeListener = listener;
	}

	public static void getServerTime() {
		final Resources.GetServerTimeListener listener = serverTimeListener;
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onServerTimeRecived(System.currentTimeMillis() / 1000L);
				}
			});
		}
	}

	/** The store hands a paid purchase here, to be consumed through the app's listener. */
	public static void startConsume(IabHelper helper, Purchase purchase,
			IabHelper.OnConsumeFinishedListener listener) {
		if (consumeListener != null)
			consumeListener.onInAppBillingStartConsume(helper, purchase, listener);
	}

	public static void onStart() {
	}

	public static void onPause() {
	}

	public static void onResume() {
	}

	public static void onStop() {
	}

	public static void onDestroy() {
		handler = null;
	}
}
