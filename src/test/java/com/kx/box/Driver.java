package com.kx.box;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.kx.box.ui.UIS;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Starts the app as Android would, runs its frames and taps its screen. */
public class Driver {
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;

	private Driver(String... prefs) {
		// The prefs are key, value pairs, all stored as strings before the activity is built, so
		// the app reads them at launch. An odd count throws.
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences("CrazyWheel", Context.MODE_PRIVATE).edit();
		for (int i = 0; i < prefs.length; i += 2)
			editor.putString(prefs[i], prefs[i + 1]);
		editor.commit();
		// Every media source reports a length of 1000 ms and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		frames(6000);
		waitForMenu();
	}

	/** Runs frames until the assets, which load on a thread of their own, are in and the menu is up. */
	public void waitForMenu() {
		// Up to 2000 rounds of 16 ms frames. After that it returns without failing.
		for (int i = 0; i < 2000 && (uis() == null || CrazyWheel.isShowLoading); i++) {
			frames(16);
			try {
				// Idling the looper does not run the loading thread, so a short real sleep lets it
				// work.
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Launches the app with these prefs (key, value, ...) and runs the loading screen's frames
	 * until the menu shows.
	 */
	public static Driver start(String... prefs) {
		return new Driver(prefs);
	}

	/** Finishes the app as Android would. */
	public void stop() {
		controller.pause().stop().destroy();
	}

	/** Whether the actor shows: it and every group it is in are visible on the stage. */
	public static boolean shown(Actor actor) {
		// An actor off the stage counts as not shown.
		if (actor == null || actor.getStage() == null)
			return false;
		for (Actor a = actor; a != null; a = a.getParent())
			if (!a.isVisible())
				return false;
		return true;
	}

	public static boolean shown(String name) {
		return shown(find(name));
	}

	public void frames(long millis) {
		// Moves the main looper's clock on by millis, running whatever falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static UIS uis() {
		return CrazyWheel.getGame().ui.getUis();
	}

	public static Level level() {
		return CrazyWheel.getGame().level;
	}

	public static <T extends Actor> T find(String name) {
		return uis().findActor(name);
	}

	/** Taps the middle of an actor. */
	public void tap(Actor actor) {
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(p.x, p.y);
	}

	public void tap(String name) {
		tap(find(name));
	}

	/** Taps a point of the 800x480 stage (y up). */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * Presses, moves or releases fingers on the 800x480 stage, given as x, y of each finger down,
	 * and runs the frames that take it in.
	 */
	public void touch(int action, float... points) {
		View view = ((AndroidGraphics) Gdx.graphics).getView();
		int count = points.length / 2;
		MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			fingers[i] = new MotionEvent.PointerProperties();
			// Pointer ids are 0, 1, ... in the order given.
			fingers[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			// Stage to view: x is scaled, and y is flipped because the view's y runs down. On a
			// 1600x960 view, (400, 120) becomes (800, 720).
			coords[i].x = points[2 * i] * view.getWidth() / 800f;
			coords[i].y = (480 - points[2 * i + 1]) * view.getHeight() / 480f;
		}
		long now = android.os.SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, count, fingers, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		// The event goes back to its pool once dispatched.
		event.recycle();
		frames(100);
	}

	/** Drags across the stage from one point to another. */
	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Five even steps: from x 0 to 100 the moves are at 20, 40, 60, 80 and 100.
		for (int i = 1; i <= 5; i++)
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1000);
	}

	public void key(int action, int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(action, keyCode));
		frames(16);
	}

	public void back() {
		// A down and an up, as a real key press sends.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(100);
	}
}
