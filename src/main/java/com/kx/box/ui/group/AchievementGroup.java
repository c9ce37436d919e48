package com.kx.box.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kx.box.CrazyWheel;
import com.kx.box.ui.CreatTools;

/**
 * Overlay for the achievements screen. Actors draw in the order added, so later ones sit on top of
 * earlier ones.
 */
public class AchievementGroup extends Group{
	public AchievementGroup(){
		this.init();
	}
	private void init(){
		Image backImage = CreatTools.getInstance().creatImage("cha", "close", 756, 372);
		this.addActor(backImage);
		
		Image backImage6 = CreatTools.getInstance().creatImage("time_bg", "bg", 722, 451);
		backImage6.setScale(0.61f, 0.71f);
		this.addActor(backImage6);
		
		Image backImage7 = CreatTools.getInstance().creatImage("zuanshi", "gem", 642, 453);
		this.addActor(backImage7);
		
		// Gem count label, created with "0"; the same colour is used for the gem count on every
		// other screen.
		Label backLabel = CreatTools.getInstance().creatLabel("g29", "0", "gems",665 , 431, new Color(0.45f, 0.82f, 0.94f,1));
		this.addActor(backLabel);
		
		Image backImage2 = CreatTools.getInstance().creatNinePatchImage("shopachievement_bg", "BG1", 374, 229, 688, 369);
		this.addActor(backImage2);
		
		Label label = CreatTools.getInstance().creatLabel2("g21", "ACHIEVEMENTS", "shoplLabel", 61, 388, Color.WHITE);
		this.addActor(label);
		// The video button is added only when the client reports isBigerthan4(); anything that
		// looks it up must expect it may be absent.
		if (CrazyWheel.client.isBigerthan4()) {
			Image video = CreatTools.getInstance().createVideoButton(551, 450,100,30);
			this.addActor(video);
		}
	}
}
