package com.kx.box.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kx.box.ui.CreatTools;

/**
 * Rating prompt. The translucent nine-patch panel is added first so all other parts draw over it.
 */
public class RateGroup extends Group{
	public RateGroup(){
		this.init();
	}
	private void init(){
		Image yuan = CreatTools.getInstance().creatNinePatchImage("bg_touming", "BG1", 400, 264, 476, 321);
		this.addActor(yuan);
		
		Image backImage = CreatTools.getInstance().creatImage("text_bg", "BG", 400, 391);
		this.addActor(backImage);
		
		Label label = CreatTools.getInstance().creatLabel("g29", "RATE US", "label1", 335, 381, Color.WHITE);
		this.addActor(label);
		
		// Label y values are absolute. "Like our game?" at 208 sits above this line at 179.
		Label label2 = CreatTools.getInstance().creatLabel("g20", "Rate us 5 stars in google play!", "label2", 256, 179, Color.WHITE);
		this.addActor(label2);
		
		Label label3 = CreatTools.getInstance().creatLabel("g20", "Like our game?", "label3", 324, 208, Color.WHITE);
		this.addActor(label3);
		
		Image backImage2 = CreatTools.getInstance().creatImage("ratestars", "ad", 400, 296);
		this.addActor(backImage2);
		
		// The yes button is enlarged to 1.18 times its region size.
		Image yes = CreatTools.getInstance().creatImage("bt_yes", "yes", 400, 141);
		yes.setScale(1.18f);
		this.addActor(yes);
		
		// The close button is reduced to 0.8, unlike the full-size one in ShopGroup.
		Image backImage3 = CreatTools.getInstance().creatImage("cha", "close", 675, 403);
		backImage3.setScale(0.8f);
		this.addActor(backImage3);
	}
}
