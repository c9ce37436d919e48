package com.kx.box.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.kx.box.ui.group.RateGroup;

/**
 * Asks for a rating after the first win: yes opens the market page; both buttons close it.
 */
public class Rate extends Group {
	/**
	 * The buttons are Images of RateGroup found by name; UIS handles each press.
	 */
	public Rate(final UIS press) {
		RateGroup group = new RateGroup();
		addActor(group);
		Addlistener.addlistener((Image) group.findActor("yes"), new TouchEvent() {
			@Override
			void touchDown() {
				press.pressRateYes();
			}
		});
		Addlistener.addlistener((Image) group.findActor("close"), new TouchEvent() {
			@Override
			void touchDown() {
				press.pressRateClose();
			}
		});
	}
}
