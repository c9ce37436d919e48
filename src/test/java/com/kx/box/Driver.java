package com.kx.box;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.kx.box.ui.UIS;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Starts the app as Android would, runs its frames and taps its screen. */
public class Driver {
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;

	private Driver() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		frames(6000);
	}

	/** Launches the app and runs the loading screen's frames until the menu shows. */
	public static Driver start() {
		return new Driver();
	}

	public void frames(long millis) {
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

	/** Presses or releases a point of the 800x480 stage and runs the frames that take it in. */
	public void touch(int action, float x, float y) {
		View view = ((AndroidGraphics) Gdx.graphics).getView();
		float sx = x * view.getWidth() / 800f;
		float sy = (480 - y) * view.getHeight() / 480f;
		long now = android.os.SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, sx, sy, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		frames(100);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(100);
	}
}
