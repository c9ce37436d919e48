package com.kx.box.ui.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.kx.box.ui.CreatTools;

/**
 * Main menu buttons. The red-point badges are added after their buttons so they draw on top.
 */
public class MenuGroup extends Group {
	public MenuGroup(){
		this.init();
	}
	private void init(){
		Image backImage9 = CreatTools.getInstance().creatImage("sound", "sound", 748, 436);
		backImage9.setScale(0.8f, 0.8f);
		this.addActor(backImage9);
		
		// Play, more-games, daily and achievements buttons are scaled to 0.85; sound is scaled to
		// 0.8.
		Image backImage8 = CreatTools.getInstance().creatImage("play", "playButton", 609, 227);
		backImage8.setScale(0.85f);
		this.addActor(backImage8);
		
		Image backImage7 = CreatTools.getInstance().creatImage("moregames2", "moreGamesButton", 610, 154);
		backImage7.setScale(0.85f);
		this.addActor(backImage7);
		
		// Badge placed near the more-games button; it is added after that button so it is not
		// covered.
		Image backImage10 = CreatTools.getInstance().creatImage("redpoint", "redPoint", 718, 170);
		this.addActor(backImage10);
		
		Image backImage6 = CreatTools.getInstance().creatImage("daily", "DailyBonus", 615, 66);
		backImage6.setScale(0.85f);
		this.addActor(backImage6);
		
		Image backImage5 = CreatTools.getInstance().creatImage("achieve", "Achievements", 709, 66);
		backImage5.setScale(0.85f);
		this.addActor(backImage5);
		
		Image backImage11 = CreatTools.getInstance().creatImage("redpoint", "DailyredPoint", 645, 94);
		this.addActor(backImage11);
		
		Image backImage12 = CreatTools.getInstance().creatImage("redpoint", "AchredPoint", 737, 94);
		this.addActor(backImage12);
		
	}
}
