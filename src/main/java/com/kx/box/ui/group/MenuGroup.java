/*
 * Builds the main menu as a scene2d Group. init, run once from the constructor, adds the sound,
 * play, more-games, daily and achievements images, scaling them to 0.8 or 0.85, and then three
 * red-point badges.
 */
package com.kx.box.ui.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.kx.box.ui.CreatTools;

public class MenuGroup extends Group {
	public MenuGroup(){
		this.init();
	}
	private void init(){
		Image sound = CreatTools.getInstance().creatImage("sound", "sound", 748, 436);
		sound.setScale(0.8f, 0.8f);
		this.addActor(sound);
		
		Image play = CreatTools.getInstance().creatImage("play", "playButton", 609, 227);
		play.setScale(0.85f);
		this.addActor(play);
		
		Image moreGames = CreatTools.getInstance().creatImage("moregames2", "moreGamesButton", 610, 154);
		moreGames.setScale(0.85f);
		this.addActor(moreGames);
		
		// Each red-point badge is added after the image it marks, so it draws on top of that image
		// and takes taps first where they overlap; the daily and achievement badges come after
		// both of those buttons.
		Image moreGamesRedPoint = CreatTools.getInstance().creatImage("redpoint", "redPoint", 718, 170);
		this.addActor(moreGamesRedPoint);
		
		Image daily = CreatTools.getInstance().creatImage("daily", "DailyBonus", 615, 66);
		daily.setScale(0.85f);
		this.addActor(daily);
		
		Image achievements = CreatTools.getInstance().creatImage("achieve", "Achievements", 709, 66);
		achievements.setScale(0.85f);
		this.addActor(achievements);
		
		Image dailyRedPoint = CreatTools.getInstance().creatImage("redpoint", "DailyredPoint", 645, 94);
		this.addActor(dailyRedPoint);
		
		Image achRedPoint = CreatTools.getInstance().creatImage("redpoint", "AchredPoint", 737, 94);
		this.addActor(achRedPoint);
		
	}
}
