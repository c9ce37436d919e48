/*
 * Builds the level-selection screen header as a scene2d Group. init, called once from the
 * constructor, adds a nine-patch panel, a title bar, a gem counter cluster, shop and sale icons
 * and a back image. The order is fixed because scene2d draws children in insertion order.
 */
package com.kx.box.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kx.box.CrazyWheel;
import com.kx.box.ui.CreatTools;

public class LevelSelectGroup extends Group{
	public LevelSelectGroup(){
		this.init();
	}
	private void init(){
		Image panel = CreatTools.getInstance().creatNinePatchImage("xuanguan_ng", "BG1", 500, 265, 429, 215);
		this.addActor(panel);
		
		Image titleBg = CreatTools.getInstance().creatImage("title", "title_bg", 400, 449,820,64);
		this.addActor(titleBg);
		
		Image title = CreatTools.getInstance().creatImage("title_selectlevel", "title_selectlevel", 347, 449);
		this.addActor(title);
		
		// The gem background is scaled non-uniformly, 0.55 wide and 0.67 tall, and added before
		// the gem icon and count so they draw over it.
		Image gemBg = CreatTools.getInstance().creatImage("time_bg", "time_bg", 681, 449);
		gemBg.setScale(0.55f, 0.67f);
		this.addActor(gemBg);
		
		Image gem = CreatTools.getInstance().creatImage("zuanshi", "zuanshi", 611, 452);
		this.addActor(gem);
		
		Image plus = CreatTools.getInstance().creatImage("jia", "shop", 763, 449);
		this.addActor(plus);
		
		Image shop = CreatTools.getInstance().creatImage("shop", "vipShop", 67, 329);
		this.addActor(shop);
		
		Image sale = CreatTools.getInstance().creatImage("sale", "sale", 68, 378);
		this.addActor(sale);
		
		if (CrazyWheel.client.isBigerthan4()) {
			Image video = CreatTools.getInstance().createVideoButton(730, 392,100,30);
			this.addActor(video);
		}
		
		Image back = CreatTools.getInstance().creatImage("back", 39, 449);
		this.addActor(back);
		
		// The gem count starts at "0" and is added last, so it draws above every other child.
		Label gemCount = CreatTools.getInstance().creatLabel("g29", "0", "gems",636 , 429, new Color(0.45f, 0.82f, 0.94f,1));
		this.addActor(gemCount);
	}
}
