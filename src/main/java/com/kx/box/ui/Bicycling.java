package com.kx.box.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.kx.box.Assets;

/**
 * The small bicycle that rides to and fro under the level grid on big screens.
 */
public class Bicycling extends Image {
	public Bicycling() {
		super(Assets.findRegion("bicycle"));
		setPosition(20, 30);
		// It rides 200 px right in 4 s and back in 4 s, forever.
		addAction(Actions.forever(Actions.sequence(Actions.moveTo(220, 30, 4), Actions.moveTo(20, 30, 4))));
	}

	public void dispose() {
		// The forever action is cleared before removal so that it does not keep running.
		clearActions();
		remove();
	}
}
