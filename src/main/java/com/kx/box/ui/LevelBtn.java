package com.kx.box.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.kx.box.Assets;
import com.kx.box.ui.LevelSelect.JsonKey;

import org.json.JSONObject;

/**
 * One level's button: its number, locked or open, completed with its best time. A tap on an open
 * one enters the level; the slot with no record is the "more levels" button.
 */
public class LevelBtn extends Group {
	private final Image bg;
	private final Label number;
	private final Label best;
	private final Image done;
	private boolean locked;

	public LevelBtn(final UIPress press, final int level, JSONObject record) {
		setName("level" + level);
		bg = new Image(Assets.findRegion("level_open"));
		addActor(bg);
		setSize(bg.getWidth(), bg.getHeight());
		number = CreatTools.getInstance().creatLabel("g29", level + "", "number", 0, 40, Color.WHITE);
		best = CreatTools.getInstance().creatLabel("g13", "", "best", 0, 8, Color.WHITE);
		done = CreatTools.getInstance().creatImage("level_complete", "done", (int) getWidth() - 14, (int) getHeight() - 14);
		addActor(number);
		addActor(best);
		addActor(done);
		// The labels take no touches, so taps reach the background image.
		number.setTouchable(Touchable.disabled);
		best.setTouchable(Touchable.disabled);
		done.setTouchable(Touchable.disabled);
		// The MORE slot stays unlocked, so tapping it also calls goToLevel with its number.
		if (record == null) {
			number.setText("MORE");
			done.setVisible(false);
		} else {
			show(record);
		}
		// This centres the number over the background.
		CreatTools.getInstance().aligningX(bg, number);
		Addlistener.addlistener(bg, new TouchEvent() {
			@Override
			void touchDown() {
				if (!locked)
					press.goToLevel(level);
			}
		});
	}

	/** Shows a record: locked, open, or completed with its best time. */
	void show(JSONObject record) {
		// A missing key counts as 1, meaning locked and not complete.
		locked = record.optInt(JsonKey.iflock.toString(), 1) != 0;
		boolean complete = record.optInt(JsonKey.ifcomplete.toString(), 1) == 0;
		long millis = record.optLong(JsonKey.best.toString(), 0);
		bg.setDrawable(new TextureRegionDrawable(Assets.findRegion(locked ? "level_lock" : "level_open")));
		number.setVisible(!locked);
		done.setVisible(complete);
		// Best time is shown only for a completed level with a time. It is converted to seconds,
		// e.g. 12345 ms is 12.345 s.
		best.setText(complete && millis > 0 ? Playing.formatTime(millis / 1000f) : "");
		// The label is re-centred because its text width changed.
		CreatTools.getInstance().aligningX(bg, best);
	}
}
