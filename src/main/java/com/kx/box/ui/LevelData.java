package com.kx.box.ui;

import com.kx.box.Assets;
import com.kx.box.ui.LevelSelect.JsonKey;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The level records, kept in the game's prefs. A flag of 1 is the state of a new level: iflock 1
 * locked, ifcomplete 1 not complete, firstwin 1 first win not yet taken; 0 is the other state.
 * best is the shortest winning time in milliseconds, 0 while there is none.
 */
public class LevelData {
	private static final String KEY = "LevelData";
	private final JSONObject records;
	private final HashMap<String, LevelBtn> buttons = new HashMap<String, LevelBtn>();

	public LevelData() {
		JSONObject stored;
		try {
			// With nothing stored, this reads "{}". Text that cannot be parsed also starts from
			// empty records.
			stored = new JSONObject(Assets.getPrefString(KEY, "{}"));
		} catch (JSONException e) {
			stored = new JSONObject();
		}
		records = stored;
		// On a first run, level 1 is unlocked and saved, so one level can always be played.
		if (!records.has("1")) {
			unLockLevel(1);
			save();
		}
	}

	public JSONObject getJSONObject(String level) throws JSONException {
		return records.getJSONObject(level);
	}

	/**
	 * This does not save; call save() to keep the change.
	 */
	public void putJson(String level, JSONObject record) throws JSONException {
		records.put(level, record);
	}

	public void put(String level, LevelBtn button) {
		buttons.put(level, button);
	}

	public void save() {
		Assets.storePref(KEY, records.toString());
	}

	/**
	 * A missing level gets the new-level record and is added to records. It is not stored until
	 * save().
	 */
	private JSONObject record(int level) {
		JSONObject record = records.optJSONObject(level + "");
		if (record == null) {
			record = new JSONObject();
			try {
				record.put(JsonKey.iflock.toString(), 1).put(JsonKey.ifcomplete.toString(), 1)
						.put(JsonKey.best.toString(), 0).put(JsonKey.firstwin.toString(), 1);
				records.put(level + "", record);
			} catch (JSONException e) {
				// The exception is wrapped as unchecked so that callers do not handle
				// JSONException.
				throw new IllegalStateException(e);
			}
		}
		return record;
	}

	private void set(int level, JsonKey key, long value) {
		JSONObject record = record(level);
		try {
			record.put(key.toString(), value);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		// A level with a registered button has it redrawn at once.
		LevelBtn button = buttons.get(level + "");
		if (button != null)
			button.show(record);
	}

	/**
	 * This does not save; the caller calls save().
	 */
	public void unLockLevel(int level) {
		set(level, JsonKey.iflock, 0);
	}

	public void completeLevel(int level) {
		set(level, JsonKey.ifcomplete, 0);
	}

	/** Keeps the shorter of the stored best time and this one. */
	public void setBestTime(long millis, int level) {
		long best = record(level).optLong(JsonKey.best.toString(), 0);
		// A stored 0 means no time yet, so any time replaces it. Otherwise only a shorter time
		// replaces it: a stored 20000 is replaced by 18000 and kept against 25000.
		if (best == 0 || millis < best)
			set(level, JsonKey.best, millis);
	}

	public long getBestTime(int level) {
		return record(level).optLong(JsonKey.best.toString(), 0);
	}

	/** True once per level: on its first win. */
	public boolean FirstWin(int level) {
		// Unlike the other setters, this saves, so the first win cannot be taken twice after a
		// restart.
		if (record(level).optInt(JsonKey.firstwin.toString(), 1) == 0)
			return false;
		set(level, JsonKey.firstwin, 0);
		save();
		return true;
	}

	public boolean ifComplete(int level) {
		return record(level).optInt(JsonKey.ifcomplete.toString(), 1) == 0;
	}
}
