/*
 * Plays levels in the running app to check steering and jumping by touch, deaths on level 2's
 * spikes, and how the Tuneup, Shield and Workout boosters change them. Its static helpers are
 * reused by the other tests. A level is entered through UIS, a booster is chosen by tapping its
 * card name plus a, and a visible saveMeGroup is read as the lose screen.
 */
package com.kx.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {
	/** Enters a level as its button does and starts it with these boosters chosen. */
	static void play(Driver app, int level, String... boosters) {
		Driver.uis().pressmainMenuPlay();
		Driver.uis().goToLevel(level);
		// The wait lets the booster screen come up before its cards are tapped.
		app.frames(100);
		for (String booster : boosters)
			app.tap(booster + "a");
		app.tap("start");
	}

	static boolean lost() {
		return Driver.shown("saveMeGroup");
	}

	/** Replays from the lose screen, then starts with these boosters chosen. */
	static void replay(Driver app, String... boosters) {
		// The replay button is a sibling of saveMeGroup on the lose screen.
		app.tap(((Group) Driver.find("saveMeGroup").getParent()).findActor("replay"));
		for (String booster : boosters)
			app.tap(booster + "a");
		app.tap("start");
	}

	static void rideUntil(Driver app, float x) {
		// Capped at 1000 calls of frames(16), so a rider that stops short of x or dies ends the
		// wait instead of hanging the test.
		for (int i = 0; i < 1000 && Driver.level().getRiderX() < x && !lost(); i++)
			app.frames(16);
	}

	@Test
	public void touchControlsSteerAndJump() {
		Driver app = Driver.start();
		app.back();
		play(app, 1);
		// x 76 is held as the backing control, then x 235 as forward.
		app.touch(MotionEvent.ACTION_DOWN, 76, 84);
		app.frames(1000);
		app.touch(MotionEvent.ACTION_UP, 76, 84);
		app.touch(MotionEvent.ACTION_DOWN, 235, 84);
		app.frames(400);
		assertTrue("backing at the start line stores no speed", Driver.level().getRiderX() > 30);
		// A second pointer at 668, 113 taps jump while the first stays on forward.
		app.touch(MotionEvent.ACTION_POINTER_2_DOWN, 235, 84, 668, 113);
		app.touch(MotionEvent.ACTION_POINTER_2_UP, 235, 84, 668, 113);
		assertTrue("a second finger jumps", Driver.level().getRiderY() > 0);
		float x = Driver.level().getRiderX();
		app.frames(1000);
		assertTrue("and lifting it leaves right held", Driver.level().getRiderX() > x + 200);
	}

	@Test
	public void spikesKillUnlessJumpedOrGuarded() {
		Driver app = Driver.start("gems", "100");
		app.back();
		play(app, 2);
		app.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
		// Right is held from here on. The first spike lies before x 700, and on the rides below a
		// jump at 460 clears it while another waits before 1200.
		rideUntil(app, 700);
		assertTrue("riding into a spike loses", lost());

		replay(app);
		app.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
		rideUntil(app, 460);
		app.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE);
		rideUntil(app, 700);
		assertFalse("a jump clears the spike", lost());
		rideUntil(app, 1200);
		assertTrue(lost());

		replay(app, "Tuneup");
		app.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
		rideUntil(app, 1600);
		assertFalse("with tune-up the spikes are harmless", lost());
		// Riding on to 1600 leaves the stored LastLock at 3.
		assertEquals(3, Assets.getPrefInt(Assets.PrefKeys.LastLock.toString()));
	}

	@Test
	public void shieldAndWorkoutEachTakeOneDeath() {
		Driver app = Driver.start("gems", "100");
		app.back();
		play(app, 2, "Shield");
		app.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
		rideUntil(app, 700);
		assertFalse("the shield blocks the first death", lost());
		assertTrue(Driver.shown("shieldBlockIcon"));
		rideUntil(app, 1200);
		assertTrue("but not the second", lost());

		replay(app, "Workout");
		app.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
		rideUntil(app, 700);
		assertFalse("workout survives one death", lost());
		assertFalse(Driver.shown("workOutIcon"));
		rideUntil(app, 1200);
		assertTrue(lost());
	}
}
