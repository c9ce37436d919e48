/*
 * Builds a full-screen tap-to-start overlay as a scene2d Group. The backdrop, title and best-time
 * label all ignore touches, and an invisible 880 by 540 image inserted at index 0 catches taps
 * that land on the group.
 */
package com.kx.box.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kx.box.ui.Addlistener;
import com.kx.box.ui.CreatTools;

public class StartGroup extends Group {
	public StartGroup(){
		this.init();
	}
	private void init(){
		Image bg = CreatTools.getInstance().creatImage("tap to start_bg", "bg", 400, 316);
		bg.setTouchable(Touchable.disabled);
		bg.setScale(1f, 2.25f);
		bg.setColor(1, 1, 1, 0.7f);
		this.addActor(bg);
		
		Image title = CreatTools.getInstance().creatImage("tap to start_title", "start", 400, 332);
		title.setTouchable(Touchable.disabled);
		Addlistener.addeffect(title);
		this.addActor(title);
		
		Label bestTime = CreatTools.getInstance().creatLabel("g29", "BEST TIME : 00:00", "besttime", 228, 267,Color.WHITE);
		bestTime.setTouchable(Touchable.disabled);
		this.addActor(bestTime);
		
		// Alpha 0 hides this catcher without making it untouchable, and addActorAt(0) places it
		// beneath the visuals.
		Image white = CreatTools.getInstance().creatImage("gray", "Button", -40, -30);
		white.setSize(880, 540);
		white.setColor(1, 1, 1, 0);
		this.addActorAt(0, white);
		
	}
}
