package com.doodlemobile.gamecenter.billing.util;

/** Stand-in for the billing SDK's purchase record (outside code, not served by any registry). */
public class Purchase {
	final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}
}
