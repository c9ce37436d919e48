/*
 * Builds the achievements screen. For each id in ConstValue.achievements it makes an AchElement
 * row from that id's JSON entry and stored state, keeps the row by id, and stacks it in a Table
 * inside a ScrollPane. ToClaim forwards to the row with that id.
 */
package com.kx.box.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.kx.box.Assets;
import com.kx.box.ConstValue;
import com.kx.box.ui.group.AchievementGroup;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The achievements screen: a row per achievement in a scroll pane, each in its state.
 */
public class Achievement extends Group {
	private final AchievementGroup group = new AchievementGroup();
	private final HashMap<Integer, AchElement> rows = new HashMap<Integer, AchElement>();

	public Achievement(final UIS press, AchievementData data) {
		addActor(group);
		Table list = new Table();
		for (int id : ConstValue.achievements) {
			JSONObject json;
			try {
				json = data.getJson(id);
			} catch (JSONException e) {
				// A missing or bad entry gives an empty object, so the list still has a row for
				// every id.
				json = new JSONObject();
			}
			AchElement row = new AchElement(id, press, json, AchievementData.getState(id));
			rows.put(id, row);
			// Each cell takes the row's own size, and row() ends the table line so the rows stack
			// vertically.
			list.add(row).size(row.getWidth(), row.getHeight()).row();
		}
		ScrollPane pane = new ScrollPane(list);
		pane.setBounds(40, 50, 670, 320);
		addActor(pane);
		Addlistener.addlistener((Image) group.findActor("close"), new TouchEvent() {
			@Override
			void touchDown() {
				press.pressAchievementClose();
			}
		});
		refreshGems();
	}

	public void ToClaim(int id) {
		// Ids not in ConstValue.achievements have no row and are ignored.
		if (rows.containsKey(id))
			rows.get(id).ToClaim(id);
	}

	public void refreshGems() {
		((Label) group.findActor("gems")).setText(Assets.getGem() + "");
	}
}
