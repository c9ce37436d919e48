package com.kx.box.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.kx.box.CrazyWheel;
import com.kx.box.ui.group.QuitGroup;

/**
 * The exit dialog: yes ends the game, no goes back to the menu, more games shows them.
 */
public class Quit extends Group {
	/**
	 * Each button is an Image of QuitGroup found by name; UIS handles the press.
	 */
	public Quit(final UIS press) {
		QuitGroup group = new QuitGroup();
		addActor(group);
		Addlistener.addlistener((Image) group.findActor("yes"), new TouchEvent() {
			@Override
			void touchDown() {
				press.pressQuitYes();
			}
		});
		Addlistener.addlistener((Image) group.findActor("no"), new TouchEvent() {
			@Override
			void touchDown() {
				press.pressQuitNO();
			}
		});
		Addlistener.addlistener((Image) group.findActor("moregame"), new TouchEvent() {
			@Override
			void touchDown() {
				press.pressMoreGame();
			}
		});
	}

	/**
	 * Asks CrazyWheel for a full-screen ad.
	 */
	public void showAD() {
		CrazyWheel.showFullScreen(true);
	}
}
