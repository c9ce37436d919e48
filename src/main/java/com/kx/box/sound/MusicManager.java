/*
 * Keeps the one Music playing and its name; playMusic stops the old track before starting a new
 * one.
 */
package com.kx.box.sound;

import com.badlogic.gdx.audio.Music;
import com.kx.box.Assets;

/**
 * Plays one music at a time; silent while music is off.
 */
public class MusicManager {
	private static Music music;
	private static String current;

	public static void playMusic(String name, boolean looping) {
		// Nothing happens while music is off or while the same track is playing; music is non-null
		// whenever current is set.
		if (!Assets.isMusicOn() || (name.equals(current) && music.isPlaying()))
			return;
		stopMusic();
		music = Assets.getMusic(name);
		current = name;
		music.setLooping(looping);
		music.play();
	}

	public static void stopMusic() {
		if (music != null)
			music.stop();
		music = null;
		current = null;
	}
}
