/*
 * Drives the rewarded video button on the level select and the ad lifecycle. A watched video gives
 * one gem, a press with no video ready shows a toast, and the second video of a day hides the
 * button until LastAdDay differs from today. The ADFree pref suppresses full-screen and
 * feature-view calls. Pausing the activity freezes the rider, and resuming restarts loading and
 * then the ride.
 */
package com.kx.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.doodlemobile.gamecenter.Platform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private static Actor videoButton() {
		return Driver.find("title_selectlevel").getParent().findActor("videoButton");
	}

	/** The reward dialog's OK button. */
	private static Actor ok() {
		// Looks up the dialog's parent through its yoyochecknow child, then takes the money
		// button.
		return Driver.find("yoyochecknow").getParent().findActor("money");
	}

	@Test
	public void videosGiveGemsUpToTwoADay() {
		Driver app = Driver.start();
		app.back();
		app.tap("playButton");
		assertTrue(Driver.shown(videoButton()));
		app.tap(videoButton());
		assertEquals("a watched video gives a gem", 1, Assets.getGem());
		Actor ok = ok();
		app.tap(ok);
		app.frames(1000);
		assertFalse("the reward dialog closes", Driver.shown(ok));

		// Pressed again at once, no video is ready, so no gem comes.
		app.tap(videoButton());
		assertTrue("with none ready the toast tells so", ShadowToast.getTextOfLatestToast().contains("No video"));
		assertEquals(1, Assets.getGem());

		// After two more seconds a video is ready again.
		app.frames(2000);
		app.tap(videoButton());
		app.tap(ok());
		app.frames(1000);
		assertEquals(2, Assets.getGem());
		assertFalse("the second hides the buttons", Driver.shown(videoButton()));

		int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		// Any day other than today starts a new day; on day 1 it uses 2 so the value never becomes
		// 0.
		Assets.storePref("LastAdDay", today == 1 ? 2 : today - 1);
		// Pause and resume re-run the day check.
		app.controller.pause().resume();
		app.frames(1000);
		assertTrue("a new server day lights them again", Driver.shown(videoButton()));
		assertEquals(0, Assets.getPrefInt("TodayAdCount"));
	}

	@Test
	public void adFreeStopsTheAdCalls() {
		Driver app = Driver.start("ADFree", "true");
		app.tap("playButton");
		assertFalse("no full-screen ad at the menu", app.activity.isFullScreenShowing());
		// Message 5 is the one the level select sends for the feature view.
		assertFalse("no feature view with the level select", Platform.messages.contains(5));
	}

	@Test
	public void pausedAndResumedTheGameGoesOn() {
		Driver app = Driver.start();
		app.back();
		LevelTest.play(app, 1);
		app.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
		app.frames(1000);
		float x = Driver.level().getRiderX();
		app.controller.pause();
		app.frames(1000);
		// The rider's x must not change by more than 0.001 while paused.
		assertEquals("paused, nothing moves", x, Driver.level().getRiderX(), 0.001);
		app.controller.resume();
		app.waitForMenu();
		app.frames(500);
		assertFalse("the loading screen is gone once the assets are back", CrazyWheel.isShowLoading);
		// After the resume the rider must move more than 50 further.
		assertTrue("then the ride goes on", Driver.level().getRiderX() > x + 50);
	}
}
