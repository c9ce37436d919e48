package com.kx.box.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kx.box.Assets;
import com.kx.box.CrazyWheel;

/**
 * The daily bonus: one reward a day over a run of daily visits. The run goes on when the last
 * claim was the day before and starts again after a gap; nothing can be claimed twice a day.
 */
public class DailyGroup extends Group {
	/**
	 * Seven days. Day n pays REWARDS[n - 1].
	 */
	static final int[] REWARDS = { 5, 10, 15, 20, 25, 30, 50 };
	private static final String RUN = "DailyRun";

	private final Label gems;
	private final Image claim;
	private final Image[] days = new Image[REWARDS.length];
	private int today;

	public DailyGroup(final UIS press) {
		CreatTools tools = CreatTools.getInstance();
		Image bg = tools.creatNinePatchImage("shopachievement_bg", "bg", 400, 235, 700, 360);
		addActor(bg);
		addActor(tools.creatLabel2("g28", "DAILY BONUS", "title", 90, 380, Color.WHITE));
		addActor(tools.creatImage("zuanshi", "gem", 642, 453));
		gems = tools.creatLabel("g29", "0", "gems", 665, 431, new Color(0.45f, 0.82f, 0.94f, 1));
		addActor(gems);
		for (int i = 0; i < REWARDS.length; i++) {
			days[i] = tools.creatImage("day_bg", "day" + (i + 1), 130 + i * 90, 250);
			addActor(days[i]);
			addActor(tools.creatLabel("g20", "DAY " + (i + 1), "dayLabel" + (i + 1), 105 + i * 90, 280, Color.WHITE));
			addActor(tools.creatLabel("g24", "+" + REWARDS[i], "reward" + (i + 1), 110 + i * 90, 220, Color.WHITE));
		}
		claim = tools.creatImage("claim", "claim", 400, 130);
		addActor(claim);
		Addlistener.addlistener(claim, new TouchEvent() {
			@Override
			void touchDown() {
				claim();
			}
		});
		Image close = tools.creatImage("cha", "close", 740, 400);
		addActor(close);
		Addlistener.addlistener(close, new TouchEvent() {
			@Override
			void touchDown() {
				press.DailyClose();
			}
		});
	}

	/** Shows today's reward among the days, and the claim button while it can be claimed. */
	public void initshow() {
		int conti = CrazyWheel.client.isContiLogin();
		int run = Assets.getPrefInt(RUN, 0);
		// conti 0: already claimed today, so the stored day is shown (at least 1). conti 1: the
		// run goes on, e.g. run 3 gives day 4, and run 7 gives 7 % 7 + 1 = 1. Any other value
		// starts again at day 1.
		if (conti == 0)
			today = Math.max(run, 1);
		else if (conti == 1)
			today = run % REWARDS.length + 1;
		else
			today = 1;
		for (int i = 0; i < days.length; i++)
			days[i].setColor(i + 1 == today ? Color.WHITE : Color.GRAY);
		// The claim button shows only while today's reward is unclaimed.
		claim.setVisible(conti > 0);
		updateGem();
	}

	private void claim() {
		// The button's visibility guards against a second claim from a double tap.
		if (!claim.isVisible())
			return;
		claim.setVisible(false);
		Assets.addGem(REWARDS[today - 1]);
		// The day claimed is stored so that tomorrow's run continues from it.
		Assets.storePref(RUN, today);
		CrazyWheel.client.setDailyGot();
		CrazyWheel.getGame().logEvent(CrazyWheel.FlurryEventId.Coins_Out, CrazyWheel.FlurryKey.type,
				"DailyBonus", CrazyWheel.FlurryKey.coins, REWARDS[today - 1] + "");
		updateGem();
	}

	public void updateGem() {
		gems.setText(Assets.getGem() + "");
	}
}
