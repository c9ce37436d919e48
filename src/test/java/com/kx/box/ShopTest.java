/*
 * Tests the gem shop and the VIP booster shop from the level select and the lose screen. Gem packs
 * are bought through the billing Store, and a tap on a pack counts only after
 * Store.payNextPurchase. The preferences passed to start set the gems held and, through LastLock
 * and FirstSaleStart, whether the VIP sale runs.
 */
package com.kx.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.doodlemobile.gamecenter.billing.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	private static String text(String name) {
		return ((Label) Driver.find(name)).getText().toString();
	}

	/**
	 * The extra back is sent only while the play button is absent, so the helper serves fresh
	 * starts and starts with a won level alike.
	 */
	private static Driver toLevelSelect(String... prefs) {
		Driver app = Driver.start(prefs);
		app.back();
		if (Driver.find("playButton") == null)
			app.back(); // the daily bonus, open at the start once a level is won
		app.tap("playButton");
		return app;
	}

	@Test
	public void gemPacksAreBoughtOnlyWhenPaid() {
		Driver app = toLevelSelect();
		app.tap("shop");
		// Image70 is the 70-gem pack.
		app.tap("Image70");
		assertEquals("an unpaid purchase adds nothing", 0, Assets.getGem());
		Store.payNextPurchase();
		app.tap("Image70");
		assertEquals("a paid one adds its pack", 70, Assets.getGem());
		assertEquals("and the shop shows it", "70", text("gemcount"));
		app.tap(Driver.find("gemcount").getParent().findActor("close"));
		assertTrue("closing returns to the level select", Driver.shown("title_selectlevel"));
		assertEquals("70", text("gems"));

		LevelTest.play(app, 2);
		app.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
		LevelTest.rideUntil(app, 700);
		Group lose = Driver.find("saveMeGroup").getParent();
		app.tap(lose.findActor("shop"));
		Store.payNextPurchase();
		app.tap("Image70");
		app.tap(Driver.find("gemcount").getParent().findActor("close"));
		assertTrue("closing returns to the lose screen", LevelTest.lost());
		// 70 from the first pack plus 70 from this one.
		assertEquals("which shows the gems now held", "140", ((Label) lose.findActor("gems")).getText().toString());
	}

	@Test
	public void vipBoostersAreBoughtOnceAndThenFree() {
		Driver app = toLevelSelect("gems", "40", "LastLock", "2");
		app.tap("vipShop");
		app.tap("buy0");
		// 40 gems less 30 for the first booster leaves 10, too few for the second.
		assertEquals("the sale price is paid", 10, Assets.getGem());
		assertTrue(Driver.shown("bought0"));
		app.tap("buy1");
		assertTrue("too few gems opens the gem shop", Driver.shown("gemcount"));
		app.tap(Driver.find("gemcount").getParent().findActor("close"));
		assertTrue("whose close returns to the VIP shop", Driver.shown("buy1"));

		Assets.storePref("gems", 60);
		app.tap("buy1");
		// With 60 gems, the second and third boosters together take every gem.
		app.tap("buy2");
		assertEquals(0, Assets.getGem());
		assertTrue(Assets.getPrefBoolean(Assets.PrefKeys.AllBuy.toString(), false));
		app.back();
		assertTrue(Driver.shown("title_selectlevel"));
		assertFalse("buying all three ends the sale", Driver.shown("sale"));
		assertNull(Driver.find("timer"));

		LevelTest.play(app, 1, "Workout", "Tuneup", "Shield");
		assertTrue("bought boosters are free", Driver.shown("shieldIcon"));
		assertEquals(0, Assets.getGem());
	}

	@Test
	public void theSaleEndsWithItsTime() {
		// The sale is marked as started 49 hours ago, past its end as the checks below expect.
		long started = System.currentTimeMillis() - 49 * 3600 * 1000L;
		Driver app = toLevelSelect("LastLock", "2", "FirstSaleStart", started + "");
		assertNull("the countdown is gone", Driver.find("timer"));
		assertFalse("and so is the sale", Driver.shown("sale"));
		app.tap("vipShop");
		// 60 here, against the 30 paid at the sale price in the VIP test above.
		assertEquals("the VIP shop asks the full price", "60", text("price0"));
	}
}
