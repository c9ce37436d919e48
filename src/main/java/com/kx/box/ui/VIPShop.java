/*
 * Builds the VIP shop in code: a background, a gem count, a close button, and a column per booster
 * with a price, a buy button and a bought mark. Buying reads and writes the VIP prefs that the
 * play screen checks for free boosters. When all three are owned, the AllBuy pref ends the sale,
 * and UIS is told through AllBuy. The sale countdown exists only if the sale was on when the shop
 * was built, and timeOver removes it.
 */
package com.kx.box.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kx.box.Assets;
import com.kx.box.CrazyWheel;

/**
 * The VIP shop: the three boosters, each bought once for gems and free from then on. While the
 * sale lasts it shows the countdown and the sale price.
 */
public class VIPShop extends Group {
	/** The pref of each VIP booster, in the play screen's order: workout, tune-up, shield. */
	static final String[] VIP = { "WorkOutVIP", "TuneUpVIP", "ShieldVIP" };
	/**
	 * Gem prices without the sale, by booster index.
	 */
	static final int[] PRICE = { 60, 60, 60 };
	/**
	 * Gem prices while the sale shows.
	 */
	static final int[] SALE_PRICE = { 30, 30, 30 };

	private final UIS press;
	private final Label gems;
	private final Label[] prices = new Label[3];
	private final Image[] buy = new Image[3];
	private final Image[] bought = new Image[3];
	/**
	 * Null unless the sale was on at construction, and null again after timeOver.
	 */
	private ActorCountDown timer;

	public VIPShop(final UIS press) {
		this.press = press;
		CreatTools tools = CreatTools.getInstance();
		addActor(tools.creatNinePatchImage("shopachievement_bg", "bg", 400, 235, 605, 422));
		addActor(tools.creatLabel("g28", "VIP SHOP", "title", 172, 408, Color.WHITE));
		addActor(tools.creatImage("zuanshi", "gem", 642, 453));
		gems = tools.creatLabel("g29", "0", "gems", 665, 431, new Color(0.45f, 0.82f, 0.94f, 1));
		addActor(gems);
		Image close = tools.creatImage("cha", "close", 740, 400);
		addActor(close);
		Addlistener.addlistener(close, new TouchEvent() {
			@Override
			void touchDown() {
				press.VIPShopClose();
			}
		});
		for (int i = 0; i < 3; i++) {
			final int booster = i;
			// Columns sit at x = 213, 400 and 587.
			int x = 213 + i * 187;
			// 65 + i is the char 'A', 'B' or 'C', giving the image names daoju_A_a to daoju_C_a.
			addActor(tools.creatImage("daoju_" + (char) (65 + i) + "_a", VIP[i], x, 270));
			addActor(tools.creatImage("zuanshi_saveme", "priceGem" + i, x - 30, 150));
			prices[i] = tools.creatLabel("g24", "", "price" + i, x - 10, 138, Color.WHITE);
			addActor(prices[i]);
			buy[i] = tools.creatImage("buy", "buy" + i, x, 100);
			addActor(buy[i]);
			bought[i] = tools.creatImage("completed", "bought" + i, x, 100);
			addActor(bought[i]);
			Addlistener.addlistener(buy[i], new TouchEvent() {
				@Override
				void touchDown() {
					buy(booster);
				}
			});
		}
		if (onSale()) {
			timer = new ActorCountDown("g18", Color.WHITE);
			timer.setPosition(330, 390);
			timer.setPress(press);
			addActor(timer);
			addActor(tools.creatImage("sale", "sale", 290, 400));
			CrazyWheel.getGame().logEvent(CrazyWheel.FlurryEventId.LimitedOffer_Open,
					CrazyWheel.FlurryKey.hourleft, timer.getHour() + "");
		}
		refresh();
	}

	/**
	 * The sale is on while the Sales pref (default true) holds and the AllBuy pref (default false)
	 * does not.
	 */
	static boolean onSale() {
		return Assets.getPrefBoolean(Assets.PrefKeys.Sales.toString(), true)
				&& !Assets.getPrefBoolean(Assets.PrefKeys.AllBuy.toString(), false);
	}

	private void buy(int booster) {
		// An owned booster costs nothing more, so a second press does nothing.
		if (Assets.getPrefBoolean(VIP[booster], false))
			return;
		boolean sale = onSale();
		// If costGem refuses, pressPropVIPShop gets the booster index and nothing is stored.
		if (!Assets.costGem(sale ? SALE_PRICE[booster] : PRICE[booster])) {
			press.pressPropVIPShop(booster);
			return;
		}
		Assets.storePref(VIP[booster], true);
		if (sale)
			CrazyWheel.getGame().logEvent(CrazyWheel.FlurryEventId.LimitedOffer_Purchase,
					CrazyWheel.FlurryKey.name, VIP[booster]);
		// Checks every VIP pref after the store, so the last one bought sets AllBuy and closes the
		// sale.
		boolean all = true;
		for (String vip : VIP)
			all &= Assets.getPrefBoolean(vip, false);
		if (all) {
			Assets.storePref(Assets.PrefKeys.AllBuy.toString(), true);
			press.AllBuy();
			timeOver();
		}
		refresh();
	}

	/** Shows the gems and, for each booster, its price or that it is bought. */
	public void refresh() {
		gems.setText(Assets.getGem() + "");
		// The sale price needs both a countdown and the sale prefs, so a shop built after the sale
		// ended shows full prices.
		boolean sale = timer != null && onSale();
		for (int i = 0; i < 3; i++) {
			boolean has = Assets.getPrefBoolean(VIP[i], false);
			prices[i].setText((sale ? SALE_PRICE[i] : PRICE[i]) + "");
			prices[i].setVisible(!has);
			findActor("priceGem" + i).setVisible(!has);
			buy[i].setVisible(!has);
			bought[i].setVisible(has);
		}
	}

	/** The sale is over: the countdown and the sale price go. */
	public void timeOver() {
		// Nulling the timer makes refresh fall back to full prices.
		if (timer != null) {
			timer.remove();
			timer = null;
		}
		if (findActor("sale") != null)
			findActor("sale").remove();
		refresh();
	}
}
