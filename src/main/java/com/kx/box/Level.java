/*
 * Simulates one level. load reads the track's length and spike positions from levels.json. start
 * arms a run with the chosen props. update, called each frame, advances the rider through step
 * while running and not paused, then draws through WorldView. step applies acceleration, friction
 * and gravity, checks spikes only while the rider is on the ground, and reports deaths and the win
 * to the UIS held by game.ui, which also keeps the life count. revive resumes a lost run just past
 * the spike that ended it.
 */
package com.kx.box;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.kx.box.sound.SoundManager;
import com.kx.box.ui.UIS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The world of one level: a rider on a bike on a straight track with spikes, from the start to
 * the finish. Right rides forward, left brakes and backs, jump only leaves the ground. It reports
 * deaths, lives and the win to UIS, and WorldView draws it.
 */
public class Level extends InputAdapter {
	public static boolean isDebug;
	/**
	 * Static so that UI can ask for the current id on replay and next; load sets it.
	 */
	private static int levelId = 1;

	/**
	 * All rates are per second, since step multiplies them by delta in seconds.
	 */
	static final float MAX_SPEED = 300;
	static final float ACCEL = 400;
	static final float FRICTION = 300;
	static final float JUMP_SPEED = 500;
	static final float GRAVITY = 1200;
	/** A spike hits a rider on the ground closer to it than this. */
	static final float HIT = 30;

	private final CrazyWheel game;
	private final WorldView view;
	private boolean loaded, running, paused;
	private boolean tuneup, shield;
	private float length;
	private float[] spikes = new float[0];
	/**
	 * x runs from 0 toward length; y is the height above the ground, 0 when on it; speed is
	 * negative when backing, down to -MAX_SPEED / 2.
	 */
	private float x, y, speed, vy, time, diedAt;
	private int dir;

	public Level(CrazyWheel game) {
		this.game = game;
		view = new WorldView(this);
	}

	public static int getLevelId() {
		return levelId;
	}

	private UIS uis() {
		return game.ui.getUis();
	}

	/** Loads the level's track and waits for the start. */
	public void load(int id) {
		levelId = id;
		try {
			// The whole file is read on each load and the entry keyed by the id as text is taken,
			// e.g. "3" for level 3.
			JSONObject track = new JSONObject(Gdx.files.internal(UIS.JSONPATH + "levels.json")
					.readString()).getJSONObject(id + "");
			length = (float) track.getDouble("length");
			JSONArray list = track.getJSONArray("spikes");
			spikes = new float[list.length()];
			for (int i = 0; i < spikes.length; i++)
				spikes[i] = (float) list.getDouble(i);
		} catch (JSONException e) {
			// Fields assigned before the failure are kept, so a missing entry leaves the earlier
			// track's values in place.
			CrazyWheel.error("no track for level " + id);
		}
		// leave clears running and stops the loop sound before loaded is set again, so a new track
		// waits for start.
		leave();
		loaded = true;
		x = y = speed = vy = time = 0;
		dir = 0;
		// Props from the last run are cleared here; start sets them again.
		tuneup = shield = paused = false;
	}

	public void start(boolean workout, boolean tuneup, boolean shield) {
		this.tuneup = tuneup;
		this.shield = shield;
		// The life count lives in UIS; workout adds one, so with LifeCount 1 a workout start has 2
		// lives.
		uis().setLife(ConstValue.LifeCount);
		if (workout)
			uis().addLife();
		running = true;
		SoundManager.playLoopSound("fx_bikeLoop");
	}

	public void leave() {
		loaded = running = false;
		SoundManager.stopLoopSound("fx_bikeLoop");
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
		if (paused)
			SoundManager.stopLoopSound("fx_bikeLoop");
		else if (running)
			SoundManager.playLoopSound("fx_bikeLoop");
	}

	public void steer(int dir) {
		this.dir = dir;
	}

	public void release() {
		dir = 0;
	}

	public void jump() {
		// y == 0 means on the ground, so a jump in the air is ignored.
		if (running && y == 0)
			vy = JUMP_SPEED;
	}

	/** A save-me: the rider rides on from just past where it died. */
	public void revive() {
		// HIT past the spike is out of its hit range, because a distance of exactly HIT is not <
		// HIT, so the rider is not hit again at once.
		x = diedAt + HIT;
		uis().setLife(1);
		running = true;
		SoundManager.playLoopSound("fx_bikeLoop");
	}

	public void update(float delta) {
		if (!loaded)
			return;
		if (running && !paused)
			step(delta);
		// Drawn even while paused or after a win or loss, so the last frame stays on screen.
		view.render();
	}

	private void step(float delta) {
		time += delta;
		// E.g. from rest with right held and delta 0.5: speed becomes 200, and after another 0.5
		// it is capped at 300.
		if (dir > 0)
			speed = Math.min(MAX_SPEED, speed + ACCEL * delta);
		else if (dir < 0)
			speed = Math.max(-MAX_SPEED / 2, speed - ACCEL * delta);
		else
			speed = speed > 0 ? Math.max(0, speed - FRICTION * delta) : Math.min(0, speed + FRICTION * delta);
		// The track start is a wall: x stops at 0 and any backward speed is dropped.
		x = Math.max(0, x + speed * delta);
		if (x == 0)
			speed = Math.max(0, speed);
		// vy is nonzero only after a jump, so gravity runs only while airborne; landing sets both
		// y and vy back to 0.
		if (vy != 0 || y > 0) {
			vy -= GRAVITY * delta;
			y = Math.max(0, y + vy * delta);
			if (y == 0)
				vy = 0;
		}
		// tuneup ignores every spike for the whole run; an airborne rider passes over them.
		if (y == 0 && !tuneup) {
			for (float spike : spikes) {
				// E.g. a spike at 500 hits a rider whose x is strictly between 470 and 530.
				if (Math.abs(x - spike) < HIT) {
					die(spike);
					// Returning skips the win check on the frame of a death.
					return;
				}
			}
		}
		if (x >= length) {
			running = false;
			SoundManager.stopLoopSound("fx_bikeLoop");
			uis().win(levelId);
		}
	}

	private void die(float spike) {
		diedAt = spike;
		if (shield) {
			shield = false;
			x = spike + HIT;
			uis().shieldBlock();
		} else if (UIS.LifeCount > 1) {
			x = spike + HIT;
			uis().minusLife();
		} else {
			running = false;
			speed = 0;
			SoundManager.stopLoopSound("fx_bikeLoop");
			uis().lose();
		}
	}

	/** Seconds ridden in this try. */
	public float getTime() {
		return time;
	}

	public float getRiderX() {
		return x;
	}

	public float getRiderY() {
		return y;
	}

	public float getLength() {
		return length;
	}

	public float[] getSpikes() {
		return spikes;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.RIGHT)
			steer(1);
		else if (keycode == Input.Keys.LEFT)
			steer(-1);
		else if (keycode == Input.Keys.SPACE)
			jump();
		else
			return false;
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		if (keycode == Input.Keys.RIGHT || keycode == Input.Keys.LEFT) {
			release();
			return true;
		}
		return false;
	}

	public void dispose() {
		leave();
	}
}
