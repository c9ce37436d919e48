package com.doodlemobile.gamecenter.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;

/**
 * Stand-in for the billing SDK's store (a billing service, not rebuilt). A message's what is the
 * index of the goods to buy. Every purchase answers unpaid, unless a test's own call to
 * payNextPurchase made the next one paid: that one is consumed through Platform's consume
 * listener and then reported to its goods.
 */
public class Store {
	private static boolean nextPaid;
	private final Goods[] goods;
	private final IabHelper helper = new IabHelper();
	private Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			buy(msg.what);
		}
	};

	public Store(String publicKey, Goods[] goods) {
		this.goods = goods;
	}

	/** Only a test calls this: the next purchase is paid. */
	public static void payNextPurchase() {
		nextPaid = true;
	}

	public Handler getBillingHandler() {
		return handler;
	}

	public void onCreate(Activity activity) {
		this.activity = activity;
	}

	public void onDestroy() {
		activity = null;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	private void buy(int index) {
		if (activity == null || index < 0 || index >= goods.length || !nextPaid)
			return;
		nextPaid = false;
		final Goods item = goods[index];
		Platform.startConsume(helper, new Purchase(item.sku), new IabHelper.OnConsumeFinishedListener() {
			@Override
			public void onConsumeFinished(Purchase purchase, boolean success) {
				if (success)
					item.onPurchaseSuccess(purchase);
			}
		});
	}
}
