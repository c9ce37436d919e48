/*
 * Builds the lose screen as a scene2d Group: a dark translucent backdrop, a gem counter, a result
 * panel with time and best labels, and a row of actions at y 142 (levels, gem save-me, second
 * save-me, replay). init runs once from the constructor, and child order decides drawing and touch
 * priority. The two save-me options are nested groups, so each one is a single named unit.
 */
package com.kx.box.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.kx.box.Assets;
import com.kx.box.CrazyWheel;
import com.kx.box.ui.Addlistener;
import com.kx.box.ui.CreatTools;

public class LoseGroup extends Group{
	public LoseGroup(){
		this.init();
	}
	private void init(){
		// Built from Assets.findRegion instead of CreatTools, then sized 880 by 540 and offset by
		// -40,-30 so it reaches 40 units left of and 30 below the group origin. addActorAt(0)
		// keeps it under every other child even though it is created first.
		Image backGround = new Image(Assets.findRegion("kuai01"));
		backGround.setSize(880, 540);
		backGround.setColor(0.01f, 0.01f, 0.01f,0.9f);
		backGround.setPosition(-40, -30);
		this.addActorAt(0, backGround);//背景黑色透明条
		
		Image gemBg = CreatTools.getInstance().creatImage("time_bg", "time_bg", 674, 449);
		gemBg.setScale(0.55f, 0.67f);
		this.addActor(gemBg);
		
		Image gem = CreatTools.getInstance().creatImage("zuanshi", "zuanshi", 608, 451);
		this.addActor(gem);
		
		Label gemCount = CreatTools.getInstance().creatLabel("g29", "0", "gems",633 , 430, new Color(0.45f, 0.82f, 0.94f,1));
		this.addActor(gemCount);
		
		Image plus = CreatTools.getInstance().creatImage("jia", "shop", 765, 449);
		this.addActor(plus);
		
		Image panel = CreatTools.getInstance().creatNinePatchImage("bg_jianbian_black", "BG1", 400, 278, 381, 171);
		this.addActor(panel);
		
		Image titleBg = CreatTools.getInstance().creatImage("title_grey","BG2",400,359);
		this.addActor(titleBg);
		
		Image blood = CreatTools.getInstance().creatImage("blood","BG3",400,342);
		this.addActor(blood);
		
		Image youLose = CreatTools.getInstance().creatImage("youlose","BG4",394,364);
		this.addActor(youLose);
		
		Label time = CreatTools.getInstance().creatLabel("g24", "TIME :", "time",298 ,247,Color.WHITE);
		// Centering the origin makes any scale or rotation on this label pivot on its middle
		// rather than its lower-left corner; the best label below does the same.
		time.setOrigin(Align.center);
		this.addActor(time);
		
		Label best = CreatTools.getInstance().creatLabel("g24", "BEST :","best",294,215,Color.WHITE);
		best.setOrigin(Align.center);
		this.addActor(best);
		
		Image replay = CreatTools.getInstance().creatImage("fanhui", "replay", 600, 142);
		this.addActor(replay);
		
		// Named "vButton" so it can be found by name. Its FREE image and label ignore touches, so
		// taps on them reach the button beneath.
		Group vButton = new Group();
		vButton.setName("vButton");
		
		Image videoSaveMe = CreatTools.getInstance().creatImage("saveme", "saveMe2", 470, 142);
		vButton.addActor(videoSaveMe);
		
		Image imageVideo = CreatTools.getInstance().creatImage("FREE", "saveMe3", 470, 125);
		imageVideo.setTouchable(Touchable.disabled);
		vButton.addActor(imageVideo);
		
		Label videoSaveMeLabel = CreatTools.getInstance().creatLabel("g18", "SAVE ME", "BitmapLabel11",428 , 140,Color.BLACK);
		videoSaveMeLabel.setTouchable(Touchable.disabled);
		vButton.addActor(videoSaveMeLabel);
		
		this.addActor(vButton);

		
		// The gem save-me group holds one image plus three overlays, and all three overlays ignore
		// touches. Taps on the overlays therefore fall through to the saveMe image or to whatever
		// lies below. The X1 cost label and the gem icon sit under the button, at y 108 and 125.
		Group saveMeGroup = new Group();
		saveMeGroup.setName("saveMeGroup");
		
		Image saveMe = CreatTools.getInstance().creatImage("saveme", "saveMe", 330, 142);
		saveMeGroup.addActor(saveMe);
		
		Label saveMeLabel = CreatTools.getInstance().creatLabel("g18", "SAVE ME", "BitmapLabel",288 , 140,Color.BLACK);
		saveMeLabel.setTouchable(Touchable.disabled);
		saveMeGroup.addActor(saveMeLabel);
		
		Label gemCost = CreatTools.getInstance().creatLabel("g18", "X1", "gemCost",318 , 108,Color.BLACK);
		gemCost.setOrigin(Align.center);
		gemCost.setTouchable(Touchable.disabled);
		saveMeGroup.addActor(gemCost);
		
		Image gemImage = CreatTools.getInstance().creatImage("zuanshi_saveme", 302, 125);
		gemImage.setTouchable(Touchable.disabled);
		saveMeGroup.addActor(gemImage);
		
		this.addActor(saveMeGroup);
		
		Image level = CreatTools.getInstance().creatImage("caidan", "levels", 203, 142);
		this.addActor(level);
		
		Image vipShop = CreatTools.getInstance().creatImage("shop", "vipShop", 669, 256);
		this.addActor(vipShop);
		
		Image sale = CreatTools.getInstance().creatImage("sale", "sale", 669, 310);
		// Only the sale image gets Addlistener.addeffect; the vipShop image above it is added
		// plain.
		Addlistener.addeffect(sale);
		this.addActor(sale);
		
		if (CrazyWheel.client.isBigerthan4()) {
			Image video = CreatTools.getInstance().createVideoButton(730, 392,100,30);
			this.addActor(video);
		}
	}
}
