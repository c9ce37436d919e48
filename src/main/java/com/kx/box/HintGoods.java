/*
 * Billing item that, on a successful purchase, calls billingSuccess on the main activity with the
 * index it was built with.
 */
package com.kx.box;

import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.util.Purchase;

class HintGoods extends Goods {
	private MainActivity mainActivity;
	private int index;
	public HintGoods(MainActivity mainActivity, String itemName,int index) {
		super(itemName);
		this.mainActivity = mainActivity;
		this.index = index;
	}
	@Override
	public void onPurchaseSuccess(Purchase purchase) {
		mainActivity.billingSuccess(index);
	}
}
