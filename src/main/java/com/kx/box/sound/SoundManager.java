package com.kx.box.sound;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.kx.box.Assets;

/**
 * Plays the game's sound effects: pending ones are played at the next flush, at most
 * maxPlaySounds a frame, and one loop sound runs until it is stopped. Silent while sound is off.
 */
public class SoundManager {
	private static int maxPlaySounds = 4;
	private static final Array<String> pending = new Array<String>();
	private static String loopName;
	private static long loopId;

	public static void setMaxPlaySounds(int max) {
		maxPlaySounds = max;
	}

	public static void pendingPlaySound(String name) {
		// A sound is queued at most once between flushes.
		if (!pending.contains(name, false))
			pending.add(name);
	}

	/** Plays the pending sounds of this frame; the rest wait for the next one. */
	public static void flush() {
		// For example, with 6 pending and a limit of 4, four play now and two play at the next
		// flush.
		int count = Math.min(maxPlaySounds, pending.size);
		for (int i = 0; i < count; i++)
			playing(pending.removeIndex(0));
	}

	public static void playing(String name) {
		if (Assets.isSoundOn())
			Assets.getSound(name).play();
	}

	public static void playLoopSound(String name) {
		// Asking again for the running loop does nothing, so loops do not stack. With sound off,
		// no loop starts and loopName stays unset.
		if (name.equals(loopName) || !Assets.isSoundOn())
			return;
		stopLoopSound(loopName);
		loopName = name;
		loopId = Assets.getSound(name).loop();
	}

	public static void stopLoopSound(String name) {
		// Only the running loop can be stopped. A null name or any other name is ignored.
		if (name != null && name.equals(loopName)) {
			Assets.getSound(name).stop(loopId);
			loopName = null;
		}
	}
}
