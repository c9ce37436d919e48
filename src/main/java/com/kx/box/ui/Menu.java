/*
 * Builds the main menu from MenuGroup's named actors and wires each one to a UIS press. When built
 * it sets the sound icon and the two red points, then starts the start-menu music. The
 * achievements point shows when any achievement is in state 2, to claim. The red points are worked
 * out once, when the menu is made.
 */
package com.kx.box.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.kx.box.Assets;
import com.kx.box.ConstValue;
import com.kx.box.CrazyWheel;
import com.kx.box.sound.MusicManager;
import com.kx.box.ui.group.MenuGroup;

/**
 * The main menu: play, more games, daily bonus, achievements and sound on/off, with the red
 * points shown as the level select shows them.
 */
public class Menu extends Group {

	public Menu(final UIS press) {
		MenuGroup group = new MenuGroup();
		addActor(group);
		Addlistener.addlistener((Image) group.findActor("playButton"), new TouchEvent() {
			@Override
			void touchDown() {
				press.pressmainMenuPlay();
			}
		});
		Addlistener.addlistener((Image) group.findActor("moreGamesButton"), new TouchEvent() {
			@Override
			void touchDown() {
				press.pressMoreGame();
			}
		});
		Addlistener.addlistener((Image) group.findActor("DailyBonus"), new TouchEvent() {
			@Override
			void touchDown() {
				press.pressDailyBonus(UIS.WHO_PRESS_SHOP_CLOSE.MENU);
			}
		});
		Addlistener.addlistener((Image) group.findActor("Achievements"), new TouchEvent() {
			@Override
			void touchDown() {
				press.pressAchievements(UIS.WHO_PRESS_SHOP_CLOSE.MENU);
			}
		});
		final Image sound = group.findActor("sound");
		showSound(sound);
		Addlistener.addlistener(sound, new TouchEvent() {
			@Override
			void touchDown() {
				// The icon is then redrawn from the stored music pref, not from the value passed.
				press.pressMusic(!Assets.isMusicOn());
				showSound(sound);
			}
		});
		boolean ach = false;
		// One achievement in state 2 is enough, e.g. states 1, 3, 2 give true.
		for (int id : ConstValue.achievements)
			ach |= AchievementData.getState(id) == 2;
		group.findActor("AchredPoint").setVisible(ach);
		// Shown only when LastLock is above its default of 1 and the client reports a claimable
		// day.
		group.findActor("DailyredPoint").setVisible(
				Assets.getPrefInt(Assets.PrefKeys.LastLock.toString(), 1) > 1
						&& CrazyWheel.client.isContiLogin() > 0);
		// playMusic returns at once if this track is already playing, so reopening the menu does
		// not restart it.
		MusicManager.playMusic("m_startmenu", true);
	}

	static void showSound(Image sound) {
		// Only the music pref sets the icon; the sound pref plays no part.
		sound.setDrawable(new TextureRegionDrawable(Assets.findRegion(Assets.isMusicOn() ? "sound" : "sound_off")));
	}

	public void dispose() {
		clear();
	}
}
