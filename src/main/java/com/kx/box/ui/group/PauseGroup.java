/*
 * Builds the pause overlay as a scene2d Group. init, called once by the constructor, adds a text
 * background with a white PAUSED label, a resume image at y 280, and a row of sound, replay and
 * levels images at y 153.
 */
package com.kx.box.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kx.box.ui.CreatTools;

public class PauseGroup extends Group{
	public PauseGroup(){
		this.init();
	}
	private void init(){
		Image textBg = CreatTools.getInstance().creatImage("text_bg", "bg", 400, 387);
		this.addActor(textBg);
		
		Label label = CreatTools.getInstance().creatLabel("g29", "PAUSED", "Paused",344 ,376,Color.WHITE);
		this.addActor(label);
		
		Image resume = CreatTools.getInstance().creatImage("kaishi", "resume", 400, 280);
		this.addActor(resume);
		
		Image sound = CreatTools.getInstance().creatImage("sound", "sound", 511, 153);
		this.addActor(sound);
		
		Image replay = CreatTools.getInstance().creatImage("fanhui", "replay", 400, 153);
		this.addActor(replay);
		
		Image level = CreatTools.getInstance().creatImage("caidan", "levels", 287, 153);
		this.addActor(level);
	}
}
