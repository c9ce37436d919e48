package com.kx.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayingTest {
	private static String text(Group group, String name) {
		return ((Label) group.findActor(name)).getText().toString();
	}

	private static Group screenOf(String name) {
		return Driver.find(name).getParent();
	}

	/**
	 * LevelData holds JSON keyed by level number, so {"1":{"best":7420}} gives 7420 for level 1; a
	 * level with no entry throws JSONException.
	 */
	private static long best(int level) throws Exception {
		return new JSONObject(Assets.getPrefString("LevelData", "{}")).getJSONObject(level + "").getLong("best");
	}

	/**
	 * Time spent waiting before right is held still runs the level clock, so ride(app, 1000)
	 * records a slower best than ride(app, 0).
	 */
	private static void ride(Driver app, long waitFirst) {
		app.frames(waitFirst);
		app.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
		app.frames(8000);
		app.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT);
	}

	@Test
	public void boostersAreChargedAtTheStartAndVipOnesAreFree() {
		Driver app = Driver.start("gems", "20", "WorkOutVIP", "true");
		app.back();
		LevelTest.play(app, 1, "Workout", "Tuneup");
		// 20 gems with 15 left: the tune-up cost 5 and the VIP workout cost nothing.
		assertEquals("the boosters in use cost the tune-up only", 15, Assets.getGem());
		assertTrue(Driver.shown("workOutIcon") && Driver.shown("tuneupIcon"));

		Driver.uis().pressGameLevels();
		Assets.storePref("gems", 3);
		Driver.uis().goToLevel(1);
		app.frames(100);
		assertTrue("a VIP booster shows its free mark", Driver.shown(((Group) Driver.find("WorkoutG")).findActor("free_blue")));
		// info3 is the third card, the shield's.
		app.tap("info3");
		app.frames(500);
		assertTrue("the info button turns a card to its info side", Driver.shown("shieldInfo"));
		app.tap(Driver.find("shieldInfo"));
		app.frames(500);
		assertTrue("and back", Driver.shown("ShieldG"));
		app.tap("Shielda");
		assertEquals("choosing charges nothing", 3, Assets.getGem());
		// With 3 gems the chosen shield cannot be paid, so the level never starts and no workout
		// icon appears.
		app.tap("start");
		assertTrue("too few gems opens the shop", Driver.shown("gemcount"));
		assertEquals(3, Assets.getGem());
		assertFalse(Driver.shown("workOutIcon"));
	}

	@Test
	public void pauseKeepsTheTimeAndLeadsBackToTheLevels() {
		Driver app = Driver.start();
		app.back();
		LevelTest.play(app, 2);
		app.frames(1000);
		app.tap("pause");
		Group pause = screenOf("resume");
		assertTrue(Driver.shown(pause));
		float time = Driver.level().getTime();
		app.frames(1000);
		assertEquals("paused, the time stands", time, Driver.level().getTime(), 0.001);
		app.tap("resume");
		app.frames(500);
		assertTrue("resumed, it goes on", Driver.level().getTime() > time + 0.4);
		app.back();
		assertTrue("back pauses too", Driver.shown(pause));
		app.tap(pause.findActor("levels"));
		assertTrue(Driver.shown("title_selectlevel"));
	}

	@Test
	public void saveMeCostsDoublingGemsOrAWatchedVideo() {
		Driver app = Driver.start("gems", "25");
		app.back();
		LevelTest.play(app, 2);
		app.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
		LevelTest.rideUntil(app, 700);
		Group saveMe = screenOf("saveMe");
		// The run starts with 25 gems. The first save-me costs 10, leaving 15, and the second,
		// doubled to 20, is more than 15.
		assertEquals("X10", text(saveMe, "gemCost"));
		app.tap("saveMe");
		assertEquals("a save-me costs gemCast", 15, Assets.getGem());
		assertFalse("and the rider goes on", LevelTest.lost());
		LevelTest.rideUntil(app, 1200);
		assertTrue(LevelTest.lost());
		assertEquals("the next costs twice that", "X20", text(saveMe, "gemCost"));

		app.tap("saveMe");
		assertTrue("too few gems opens the shop", Driver.shown("gemcount"));
		app.tap(screenOf("gemcount").findActor("close"));
		assertTrue("closing it returns to the lose screen", LevelTest.lost());

		Group lose = Driver.find("saveMeGroup").getParent();
		app.tap(lose.findActor("videoButton"));
		app.back(); // the reward dialog
		app.tap("saveMe2");
		assertTrue("with no video ready there is no save", LevelTest.lost());
		app.frames(2000);
		app.tap(lose.findActor("videoButton"));
		app.back();
		assertEquals("nor one pending: the next video pays its gem", 17, Assets.getGem());
		assertTrue(LevelTest.lost());
		app.frames(2000);
		app.tap("saveMe2");
		app.frames(100);
		assertFalse("a watched video saves", LevelTest.lost());
		assertEquals(17, Assets.getGem());
		LevelTest.rideUntil(app, 1600);
		// A run saved once still reaches 1600 and leaves LastLock at 3.
		assertEquals(3, Assets.getPrefInt(Assets.PrefKeys.LastLock.toString()));
	}

	@Test
	public void winsKeepTheBestTimeAndGoOnToTheNextLevel() throws Exception {
		Driver app = Driver.start();
		app.back();
		LevelTest.play(app, 1);
		ride(app, 1000);
		long slow = best(1);
		assertTrue(slow > 6000);
		// The rating prompt is the parent of its ad actor, and the win screen is the parent of its
		// Button.
		Group rate = screenOf("ad");
		assertTrue("the first win of level 1 asks for a rating", Driver.shown(rate));
		app.tap(rate.findActor("close"));
		assertFalse(Driver.shown(rate));
		Group win = screenOf("Button");
		assertTrue(Driver.shown(win));
		// The stored best is divided by 1000 before formatTime, so a best of 7420 is shown from
		// 7.42.
		assertEquals("BEST TIME : " + com.kx.box.ui.Playing.formatTime(slow / 1000f), text(win, "besttime"));

		app.tap(win.findActor("Button"));
		assertTrue("the win screen's tap goes on to the next level", Driver.shown("WorkoutG"));
		assertEquals("2", text(screenOf("levelid"), "levelid"));

		Driver.uis().pressGameLevels();
		LevelTest.play(app, 1);
		// No wait this time, so the clock stops sooner.
		ride(app, 0);
		long fast = best(1);
		assertTrue("a better time is stored", fast < slow);
		assertFalse("no rating is asked twice", Driver.shown(rate));
		app.tap(win.findActor("Button"));
		Driver.uis().pressGameLevels();
		LevelTest.play(app, 1);
		ride(app, 1000);
		assertEquals("a worse one is not", fast, best(1));
		assertNotEquals(0, fast);
	}
}
