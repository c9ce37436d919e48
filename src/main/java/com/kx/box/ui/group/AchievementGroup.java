/*
 * Builds the achievements screen as a scene2d Group: the constructor calls init once, and init
 * creates each actor through the CreatTools singleton and adds it. Actors added later draw above
 * earlier ones and receive touches first.
 */
package com.kx.box.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kx.box.CrazyWheel;
import com.kx.box.ui.CreatTools;

public class AchievementGroup extends Group{
	public AchievementGroup(){
		this.init();
	}
	private void init(){
		Image close = CreatTools.getInstance().creatImage("cha", "close", 756, 372);
		this.addActor(close);
		
		Image gemBg = CreatTools.getInstance().creatImage("time_bg", "bg", 722, 451);
		gemBg.setScale(0.61f, 0.71f);
		this.addActor(gemBg);
		
		Image gem = CreatTools.getInstance().creatImage("zuanshi", "gem", 642, 453);
		this.addActor(gem);
		
		Label gemCount = CreatTools.getInstance().creatLabel("g29", "0", "gems",665 , 431, new Color(0.45f, 0.82f, 0.94f,1));
		this.addActor(gemCount);
		
		Image panel = CreatTools.getInstance().creatNinePatchImage("shopachievement_bg", "BG1", 374, 229, 688, 369);
		this.addActor(panel);
		
		Label title = CreatTools.getInstance().creatLabel2("g21", "ACHIEVEMENTS", "shoplLabel", 61, 388, Color.WHITE);
		this.addActor(title);
		// The video button exists only when CrazyWheel.client.isBigerthan4() returns true;
		// otherwise the group has no such child.
		if (CrazyWheel.client.isBigerthan4()) {
			Image video = CreatTools.getInstance().createVideoButton(551, 450,100,30);
			this.addActor(video);
		}
	}
}
