/*
 * Builds the in-game HUD as a scene2d Group: a timer, a pause image, three on-screen controls and
 * four hidden item icons. Each control is a pair: a visible image at 0.7 alpha with touches
 * disabled, then a larger, fully transparent, touchable image from the gray region. The wide
 * invisible area, not the icon, receives the press.
 */
package com.kx.box.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kx.box.ui.CreatTools;

public class PlayingGroup extends Group{
	public PlayingGroup(){
		this.init();
	}
	private void init(){
		Image timeBg = CreatTools.getInstance().creatImage("time_bg", "timebg", 129, 457);
		this.addActor(timeBg);
		
		Image clock = CreatTools.getInstance().creatImage("clock", "clock", 27, 456);
		this.addActor(clock);
		
		Label time = CreatTools.getInstance().creatLabel("g28", "00:00.00", "time",61,438,Color.WHITE);
		this.addActor(time);
		
		Image pause = CreatTools.getInstance().creatImage("pause", "pause", 767, 446);
		this.addActor(pause);
		
		Image tiao = CreatTools.getInstance().creatImage("tiao", "jump", 704, 60);
		tiao.setTouchable(Touchable.disabled);
		tiao.setColor(new Color(1, 1, 1, 0.7f));
		this.addActor(tiao);//跳
		
		// Alpha 0 hides this hit area but leaves it touchable, since scene2d hit testing ignores
		// color; its 264 by 225 size sets the tappable region for the jump control.
		Image tiao_big = CreatTools.getInstance().creatImage("gray", "jumpBig", 668, 113, 264, 225);
		tiao_big.setColor(new Color(1, 1, 1, 0f));
		this.addActor(tiao_big);
		
    	Image youhua = CreatTools.getInstance().creatImage("youhua", "right", 223, 60);
    	youhua.setTouchable(Touchable.disabled);
    	youhua.setColor(new Color(1, 1, 1, 0.7f));
    	this.addActor(youhua);
    	
    	Image youhua_big = CreatTools.getInstance().creatImage("gray", "rightBig", 235, 84, 156, 168);
    	youhua_big.setColor(new Color(1, 1, 1, 0f));
    	this.addActor(youhua_big);
    	
    	Image zuohua = CreatTools.getInstance().creatImage("zuohua", "left", 87, 60);
    	zuohua.setTouchable(Touchable.disabled);
    	zuohua.setColor(new Color(1, 1, 1, 0.7f));
    	this.addActor(zuohua);
    	
    	Image zuohua_big = CreatTools.getInstance().creatImage("gray", "leftBig", 76, 84, 153, 168);
    	zuohua_big.setColor(new Color(1, 1, 1, 0f));
    	this.addActor(zuohua_big);
    	
    	// The item icons start hidden and scaled to 0.65. shieldIcon and shieldBlockIcon share the
    	// spot 199,398, so showing both at once would stack them.
    	Image workIcon = CreatTools.getInstance().creatImage("daoju_aicon", "workOutIcon", 53, 398);
    	workIcon.setVisible(false);
    	workIcon.setScale(0.65f);
        this.addActor(workIcon);
        
        Image tuneupIcon = CreatTools.getInstance().creatImage("daoju_bicon", "tuneupIcon", 126, 398);
        tuneupIcon.setVisible(false);
        tuneupIcon.setScale(0.65f);
        this.addActor(tuneupIcon);
        
        Image shieldIcon = CreatTools.getInstance().creatImage("daoju_cicon", "shieldIcon", 199, 398);
        shieldIcon.setVisible(false);
        shieldIcon.setScale(0.65f);
        this.addActor(shieldIcon);
        
        Image shieldIcon_e = CreatTools.getInstance().creatImage("daoju_eicon", "shieldBlockIcon", 199, 398);
        shieldIcon_e.setVisible(false);
        shieldIcon_e.setScale(0.65f);
        this.addActor(shieldIcon_e);
		
	}
}
