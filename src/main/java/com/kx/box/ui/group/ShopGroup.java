/*
 * Builds the gem shop as a scene2d Group: a nine-patch panel, a title, a close button and a gem
 * counter, then six purchase images laid out by a loop. A video button is added only when
 * CrazyWheel.client.isBigerthan4() is true.
 */
package com.kx.box.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kx.box.CrazyWheel;
import com.kx.box.ui.CreatTools;

public class ShopGroup extends Group {
	public ShopGroup(){
		this.init();
	}
	private void init(){
		Image panel = CreatTools.getInstance().creatNinePatchImage("shopachievement_bg", "back", 400, 235, 605, 422);
		this.addActor(panel);
		
		Label title = CreatTools.getInstance().creatLabel("g28", "GEMS", "shoplLabel",172 , 408,Color.WHITE);
		this.addActor(title);
		
		Image close = CreatTools.getInstance().creatImage("cha", "close", 740, 400);
		this.addActor(close);
		
		Image gemBg = CreatTools.getInstance().creatImage("time_bg", "bg", 722, 451);
		gemBg.setScale(0.61f, 0.71f);
		this.addActor(gemBg);
		
		Image gem = CreatTools.getInstance().creatImage("zuanshi", "gem", 642, 453);
		this.addActor(gem);
		
		Label gemCount = CreatTools.getInstance().creatLabel("g29", "0", "gemcount",665 , 431, new Color(0.45f, 0.82f, 0.94f,1));
		this.addActor(gemCount);
		
		int[] costs = {10,30,70,150,400,850};
		for (int i = 1; i <= costs.length; i++) {
			// The loop lays the packs out as a 3-by-2 grid. 3.0/i is at least 1.0 for i 1 to 3,
			// giving y 305, and below 1.0 for i 4 to 6, giving y 134. x steps by 187 from 213, so
			// i 1, 2, 3 give 213, 400, 587 and i 4 starts again at 213. A seventh cost would land
			// on the bottom row's first cell. Each cost also builds both strings, e.g. 10 gives
			// 10bt and Image10.
			int y =3.0/i>=1.0?305:134;
			int x = ((i-1)%3)*187+213;
			Image pack = CreatTools.getInstance().creatImage(costs[i-1]+"bt", "Image"+costs[i-1], x, y);
			this.addActor(pack);
		}
		if (CrazyWheel.client.isBigerthan4()) {
			Image video = CreatTools.getInstance().createVideoButton(500, 450,100,30);
			this.addActor(video);
		}
		
	}
	
}
