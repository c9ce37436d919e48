package com.kx.box.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kx.box.ui.Addlistener;
import com.kx.box.ui.CreatTools;

/**
 * Tap-to-start overlay. A full-screen transparent "Button" at the back takes the tap, while
 * everything over it ignores touches.
 */
public class StartGroup extends Group {
	public StartGroup(){
		this.init();
	}
	private void init(){
		Image backImage2 = CreatTools.getInstance().creatImage("tap to start_bg", "bg", 400, 316);
		backImage2.setTouchable(Touchable.disabled);
		// Stretched vertically 2.25 times so one strip covers the area behind the title and
		// best-time text.
		backImage2.setScale(1f, 2.25f);
		backImage2.setColor(1, 1, 1, 0.7f);
		this.addActor(backImage2);
		
		Image backImage = CreatTools.getInstance().creatImage("tap to start_title", "start", 400, 332);
		backImage.setTouchable(Touchable.disabled);
		Addlistener.addeffect(backImage);
		this.addActor(backImage);
		
		Label label = CreatTools.getInstance().creatLabel("g29", "BEST TIME : 00:00", "besttime", 228, 267,Color.WHITE);
		label.setTouchable(Touchable.disabled);
		this.addActor(label);
		
		// 880x540 at (-40,-30) covers the whole screen. Alpha 0 hides it but keeps it touchable,
		// and index 0 keeps it behind.
		Image white = CreatTools.getInstance().creatImage("gray", "Button", -40, -30);
		white.setSize(880, 540);
		white.setColor(1, 1, 1, 0);
		this.addActorAt(0, white);
		
	}
}
