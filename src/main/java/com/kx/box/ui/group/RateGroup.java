/*
 * Builds the rate-us dialog as a scene2d Group. init, run once from the constructor, stacks a
 * nine-patch panel, a title background and title, two prompt lines, a stars image, a yes button
 * scaled to 1.18 and a close button scaled to 0.8.
 */
package com.kx.box.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kx.box.ui.CreatTools;

public class RateGroup extends Group{
	public RateGroup(){
		this.init();
	}
	private void init(){
		Image panel = CreatTools.getInstance().creatNinePatchImage("bg_touming", "BG1", 400, 264, 476, 321);
		this.addActor(panel);
		
		Image textBg = CreatTools.getInstance().creatImage("text_bg", "BG", 400, 391);
		this.addActor(textBg);
		
		Label title = CreatTools.getInstance().creatLabel("g29", "RATE US", "label1", 335, 381, Color.WHITE);
		this.addActor(title);
		
		// askStars is created first but placed lower: at y 179 it sits under askLike at y 208.
		Label askStars = CreatTools.getInstance().creatLabel("g20", "Rate us 5 stars in google play!", "label2", 256, 179, Color.WHITE);
		this.addActor(askStars);
		
		Label askLike = CreatTools.getInstance().creatLabel("g20", "Like our game?", "label3", 324, 208, Color.WHITE);
		this.addActor(askLike);
		
		Image stars = CreatTools.getInstance().creatImage("ratestars", "ad", 400, 296);
		this.addActor(stars);
		
		Image yes = CreatTools.getInstance().creatImage("bt_yes", "yes", 400, 141);
		yes.setScale(1.18f);
		this.addActor(yes);
		
		Image close = CreatTools.getInstance().creatImage("cha", "close", 675, 403);
		close.setScale(0.8f);
		this.addActor(close);
	}
}
