/*
 * Checks the daily bonus that opens at the menu. A first claim gives 5 gems, a claim the next day
 * moves the run on and gives 10, and a gap of several days starts the run again at 5. A second
 * claim on the same day is refused, and with no network a toast says the game is offline and
 * nothing can be claimed.
 */
package com.kx.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DailyTest {
	/**
	 * One day in milliseconds.
	 */
	private static final long DAY = 24 * 3600 * 1000L;

	/** Starts with the last claim this many days ago (none if 0) and a run of this many days. */
	private static Driver startAfter(int days, int run) {
		// 0 leaves no stored claim time; otherwise the time goes into the BackUp prefs, not the
		// prefs that Driver.start writes.
		if (days > 0)
			RuntimeEnvironment.getApplication().getSharedPreferences("BackUp", Context.MODE_PRIVATE).edit()
					.putLong("LastDaiyGotTime", System.currentTimeMillis() - days * DAY).commit();
		// LastLock 2 lets the daily bonus open on its own at start.
		Driver app = Driver.start("LastLock", "2", "DailyRun", run + "");
		app.back();
		assertTrue("the daily bonus opens at the start", Driver.shown("claim"));
		return app;
	}

	private static void openFromMenu(Driver app) {
		app.tap(Driver.find("playButton").getParent().findActor("DailyBonus"));
	}

	@Test
	public void theBonusIsClaimedOnceADayAlongARun() {
		Driver app = startAfter(0, 0);
		app.tap("claim");
		assertEquals("the first day's reward", 5, Assets.getGem());
		assertFalse(Driver.shown("claim"));
		app.back();
		openFromMenu(app);
		assertTrue(Driver.shown("day1"));
		assertFalse("nothing can be claimed twice a day", Driver.shown("claim"));
		assertEquals(5, Assets.getGem());
	}

	@Test
	public void theNextDayGoesOnAndAGapStartsAgain() {
		Driver app = startAfter(1, 1);
		app.tap("claim");
		// Run 1 with a claim one day ago pays the next day's 10.
		assertEquals("the next day's claim gives the next day's reward", 10, Assets.getGem());
		app.stop();

		app = startAfter(3, 2);
		app.tap("claim");
		// A claim three days ago breaks run 2, so the reward is the first day's 5 on top of the 10
		// from before.
		assertEquals("after a gap the run starts again", 10 + 5, Assets.getGem());
	}

	@Test
	public void offlineTheBonusShowsAToast() {
		Driver app = Driver.start();
		app.back();
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network makes the app see itself as offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		openFromMenu(app);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("offline"));
		assertFalse(Driver.shown("claim"));
	}
}
