package com.kx.box.ui;

import com.badlogic.gdx.Gdx;
import com.kx.box.Assets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The achievements' names, descriptions and rewards, and each one's state in the Achelement+id
 * pref: 1 not reached, 2 to claim, 3 claimed.
 */
public class AchievementData {
	private final JSONObject json;

	public AchievementData() {
		JSONObject read;
		// If the file cannot be parsed, every getJson() call throws JSONException, which
		// Achievement catches.
		try {
			read = new JSONObject(Gdx.files.internal(UIS.JSONPATH + "achievements.json").readString());
		} catch (JSONException e) {
			read = new JSONObject();
		}
		json = read;
	}

	public JSONObject getJson(int id) throws JSONException {
		return json.getJSONObject(id + "");
	}

	public static int getState(int id) {
		// An achievement never stored reads as 1, not reached.
		return Assets.getPrefInt(Assets.PrefKeys.Achelement.toString() + id, 1);
	}

	/** Moves a reached achievement from 1 to 2 and tells whether it did. */
	public boolean ToClaim(int id) {
		// Only state 1 moves, so a claimed achievement (3) never goes back to 2.
		if (getState(id) != 1)
			return false;
		Assets.storePref(Assets.PrefKeys.Achelement.toString() + id, 2);
		return true;
	}

	/**
	 * This sets 3 whatever the current state is.
	 */
	public void ToComplete(int id) {
		Assets.storePref(Assets.PrefKeys.Achelement.toString() + id, 3);
	}
}
