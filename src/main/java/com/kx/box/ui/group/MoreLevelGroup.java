/*
 * Builds a one-message dialog as a scene2d Group: a nine-patch panel, a text background, a fixed
 * white label and a single waiting button, added once by init from the constructor and drawn back
 * to front in that order.
 */
package com.kx.box.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kx.box.ui.CreatTools;

public class MoreLevelGroup extends Group{
	public MoreLevelGroup(){
		this.init();
	}
	private void init(){
		Image panel = CreatTools.getInstance().creatNinePatchImage("morelevels_bg", "bg2", 400, 231, 471, 132);
		this.addActor(panel);
		
		Image textBg = CreatTools.getInstance().creatImage("text_bg", "bg", 400, 312);
		this.addActor(textBg);
		
		Label label = CreatTools.getInstance().creatLabel("g20", "MORE LEVELS COMING SOON!", "label", 243, 304, Color.WHITE);
		this.addActor(label);
		
		Image waiting = CreatTools.getInstance().creatImage("bt_keep waiting", "waiting", 400, 225);
		this.addActor(waiting);
	}
}
