/*
 * Loads the game's art, sounds and music through one AssetManager, and keeps the preferences, gem
 * count and audio switches. loadAll queues the files. isAllLoaded is then called each frame until
 * it returns true, and only after that may initAsset take the atlas. getSound and getMusic need
 * the manager, which dispose drops. The preferences handle is fetched again whenever Gdx.app
 * changes. Every setter stores text and flushes at once.
 */
package com.kx.box;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.kx.box.sound.MusicManager;

/**
 * The game's art, sounds and stored settings. Every preference is kept as text, so a value stored
 * through one overload reads back through any getter that fits it.
 */
public class Assets {
	/**
	 * Each constant's toString name is used as a pref key; Achelement is used as a prefix with an
	 * achievement id added, e.g. "Achelement5".
	 */
	public enum PrefKeys {
		ADFree, Achelement, AllBuy, FirstSaleStart, FirstTimeIn, FirstVIP, LastLock,
		LevelFirstEnter, Rated, Sales, WhoBuy
	}

	private static final String ATLAS = "ui/ui.atlas";
	/**
	 * These are base names: each is loaded as sound/<name>.wav, and getSound must be given the
	 * same base name.
	 */
	private static final String[] SOUNDS = { "fx_button", "fx_achivement_pop", "fx_bikeLoop" };
	private static final String[] MUSICS = { "m_startmenu" };

	/**
	 * Null before loadAll and after dispose; calling isAllLoaded, getSound or getMusic then throws
	 * NullPointerException.
	 */
	private static AssetManager manager;
	private static TextureAtlas atlas;
	private static BitmapFont font;
	private static Preferences pref;
	private static Application prefApp;

	public static void loadAll() {
		manager = new AssetManager();
		manager.load(ATLAS, TextureAtlas.class);
		for (String name : SOUNDS)
			manager.load("sound/" + name + ".wav", Sound.class);
		for (String name : MUSICS)
			manager.load("music/" + name + ".wav", Music.class);
	}

	/** Loads a further step and tells whether everything is in. */
	public static boolean isAllLoaded() {
		// AssetManager.update loads a further step and returns true only once every queued file is
		// finished, so this is polled each frame.
		return manager.update();
	}

	public static float getProgress() {
		return manager.getProgress();
	}

	public static void initAsset() {
		// Must follow a true isAllLoaded, because manager.get fails for an asset that is not
		// loaded yet.
		atlas = manager.get(ATLAS, TextureAtlas.class);
		font = new BitmapFont();
		// The default 0 means the key was never written, so the first start time is stored once
		// and kept on later starts.
		if (getPrefLong(PrefKeys.FirstTimeIn.toString(), 0) == 0)
			storePref(PrefKeys.FirstTimeIn.toString(), System.currentTimeMillis());
	}

	public static void dispose() {
		// The music is stopped before the manager disposes the Music objects it owns.
		MusicManager.stopMusic();
		if (manager != null)
			manager.dispose();
		if (font != null)
			font.dispose();
		// With atlas null, findRegion returns null until the next initAsset.
		manager = null;
		atlas = null;
		font = null;
	}

	/** The region, or null while the art is not loaded. */
	public static TextureRegion findRegion(String name) {
		return atlas == null ? null : atlas.findRegion(name);
	}

	public static NinePatch findPath(String name) {
		// Unlike findRegion there is no null check, so this needs initAsset to have run.
		return atlas.createPatch(name);
	}

	public static BitmapFont getBitmapFont() {
		return font;
	}

	public static Sound getSound(String name) {
		return manager.get("sound/" + name + ".wav", Sound.class);
	}

	public static Music getMusic(String name) {
		return manager.get("music/" + name + ".wav", Music.class);
	}

	/** The prefs of the running app (a new app, after a restart, gets its own handle). */
	public static Preferences getPref() {
		// The handle is cached per Application object; comparing against prefApp fetches a fresh
		// one after a restart creates a new app, and a null Gdx.app returns the old handle.
		if (Gdx.app != null && Gdx.app != prefApp) {
			prefApp = Gdx.app;
			pref = Gdx.app.getPreferences("CrazyWheel");
		}
		return pref;
	}

	private static void store(String key, String value) {
		getPref().putString(key, value);
		// pref was set by getPref on the line above; flush writes the change at once.
		pref.flush();
	}

	public static void storePref(String key, int value) {
		// value + "" gives decimal text, e.g. 42 is stored as "42" and true as "true".
		store(key, value + "");
	}

	public static void storePref(String key, long value) {
		store(key, value + "");
	}

	public static void storePref(String key, boolean value) {
		store(key, value + "");
	}

	public static void storePref(String key, String value) {
		store(key, value);
	}

	public static String getPrefString(String key, String defValue) {
		return getPref().getString(key, defValue);
	}

	public static int getPrefInt(String key) {
		return getPrefInt(key, 0);
	}

	public static int getPrefInt(String key, int defValue) {
		// The text is parsed as a long and narrowed to int, e.g. a stored "42" gives 42.
		return (int) getPrefLong(key, defValue);
	}

	public static long getPrefLong(String key) {
		return getPrefLong(key, 0);
	}

	public static long getPrefLong(String key, long defValue) {
		String value = getPrefString(key, null);
		// Long.parseLong throws NumberFormatException for text that is not an integer, e.g. a
		// "true" stored under the same key.
		return value == null ? defValue : Long.parseLong(value);
	}

	public static boolean getPrefBoolean(String key, boolean defValue) {
		String value = getPrefString(key, null);
		// Boolean.parseBoolean gives true only for "true" in any case; any other stored text reads
		// as false.
		return value == null ? defValue : Boolean.parseBoolean(value);
	}

	public static int getGem() {
		return getPrefInt("gems", 0);
	}

	public static void addGem(int gems) {
		// Read, add, store: with 30 stored, addGem(-10) stores "20".
		storePref("gems", getGem() + gems);
	}

	/** Takes the gems if there are enough and tells whether it did. */
	public static boolean costGem(int gems) {
		// E.g. with 8 gems a cost of 10 returns false and stores nothing; with exactly 10 it
		// leaves 0.
		if (getGem() < gems)
			return false;
		addGem(-gems);
		return true;
	}

	public static boolean isMusicOn() {
		return getPrefBoolean("music", true);
	}

	public static boolean isSoundOn() {
		return getPrefBoolean("sound", true);
	}

	public static void musicSwitch(boolean isOn) {
		storePref("music", isOn);
		// Switching on always starts the start-menu track, whichever screen made the call.
		if (isOn)
			MusicManager.playMusic("m_startmenu", true);
		else
			MusicManager.stopMusic();
	}

	/** While a level is played no music runs, so switching it on only takes effect later. */
	public static void musicSwitchForPlaying(boolean isOn) {
		storePref("music", isOn);
		if (!isOn)
			MusicManager.stopMusic();
	}

	public static void soundSwitch(boolean isOn) {
		storePref("sound", isOn);
	}
}
