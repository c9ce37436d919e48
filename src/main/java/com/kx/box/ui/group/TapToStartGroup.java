/*
 * Builds the pre-level screen as a scene2d Group: a gem counter, a panel with the level number and
 * best time, three item cards with matching info cards, a start button and an optional video
 * button. The card loop reads parallel arrays indexed by i, so cards, names, infos, po and costs
 * must each hold at least cards.length entries. Each front card group and its info group share one
 * centre, and a small icon is placed at that same point.
 */
package com.kx.box.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.kx.box.ConstValue;
import com.kx.box.CrazyWheel;
import com.kx.box.ui.Addlistener;
import com.kx.box.ui.CreatTools;

public class TapToStartGroup extends Group{
	public TapToStartGroup(){
		this.init();
	}
	private void init(){
		
		Image gemBg = CreatTools.getInstance().creatImage("time_bg", "time_bg", 674, 449);
		gemBg.setScale(0.55f, 0.67f);
		this.addActor(gemBg);
		
		Image gem = CreatTools.getInstance().creatImage("zuanshi", "zuanshi", 608, 451);
		this.addActor(gem);
		
		Label gemCount = CreatTools.getInstance().creatLabel("g29", "0", "gems",633 , 430, new Color(0.45f, 0.82f, 0.94f,1));
		this.addActor(gemCount);
		
		Image plus = CreatTools.getInstance().creatImage("jia", "shop", 765, 449);
		this.addActor(plus);		
		Image panel = CreatTools.getInstance().creatNinePatchImage("taptostart_bg", "BG1", 400, 291, 482, 279);
		this.addActor(panel);
		
		
		Image titleBg = CreatTools.getInstance().creatImage("tap to start_bg", "bg", 400, 393, 584, 74);
		this.addActor(titleBg);
		
		Image levelTitle = CreatTools.getInstance().creatImage("level", "level", 379, 404);
		this.addActor(levelTitle);
		
		Label levelId = CreatTools.getInstance().creatLabel("g28", "1", "levelid", 427, 385,new Color(1f, 0.95f, 0.65f ,1));
		this.addActor(levelId);
		
		Label bestTime = CreatTools.getInstance().creatLabel("g20", "BEST TIME : 00:00", "besttime", 284, 356, Color.WHITE);
		this.addActor(bestTime);
		
		
		String[] cards ={"Workout","Tuneup","Shield"};
		String[] names ={"workout","tuneup","shield"};
		String[][] infos = {{"Make the","rider","stronger."}
		,{"Strengthen","the bike","and make","it immune","to spikes."}
		,{"Defense the","rider from","death for 1","chance."}};
		int[] po = {254,400,547};
		int[] costs ={ConstValue.workOutCast,ConstValue.tuneCast,ConstValue.shieldCast};
		for (int i = 0; i < cards.length; i++) {
			Group group = new Group();
			group.setName(cards[i]+"G");
			// 65+i picks the uppercase letter for the region, so i 0 gives daoju_A_a, while the
			// second string comes from cards, e.g. Workouta. The a and b images share 60,89, so b,
			// added later, draws over a.
			Image aImage = CreatTools.getInstance().creatImage("daoju_"+(char)(65+i)+"_a", cards[i]+"a", 60, 89);
			group.addActor(aImage);
			
			Image bImage = CreatTools.getInstance().creatImage("daoju_"+(char)(65+i)+"_b", cards[i]+"b", 60, 89);
			group.addActor(bImage);
			
			Image infoImage = CreatTools.getInstance().creatImage("info", "info"+(i+1), 100, 155);
			group.addActor(infoImage);
			
			Label cast = CreatTools.getInstance().creatLabel("g21", costs[i]+"", names[i]+"Cast", 54, 1,Color.WHITE);
			cast.setTouchable(Touchable.disabled);
			group.addActor(cast);
			
			Image hook = CreatTools.getInstance().creatImage("duihao", "hook"+(i+1), 20, 157);
			hook.setTouchable(Touchable.disabled);
			group.addActor(hook);
			
			Image free = CreatTools.getInstance().creatImage("free_blue", "free_blue", 61, 20);
			free.setTouchable(Touchable.disabled);
			group.addActor(free);
			
			Image freeOr = CreatTools.getInstance().creatImage("free_orange", "free_orange", 61, 20);
			freeOr.setTouchable(Touchable.disabled);
			group.addActor(freeOr);
			
			
			// A Group has no size of its own, so it takes the front image's size. That makes
			// Align.center the card's middle and lets the position centre the card on x po[i] and
			// y 236+20, i.e. 256, the same point where smallIcon is placed.
			group.setSize(aImage.getWidth(),aImage.getHeight());
			group.setOrigin(Align.center);
			group.setPosition(po[i]-group.getWidth()/2, 236-group.getHeight()/2+20);
			this.addActor(group);
			
			Image back = CreatTools.getInstance().creatImage("back_bg", cards[i], 60, 89);
			Group group2 = new Group();
			group2.setName(names[i]+"Info");
			group2.addActor(back);
			String[] labels = infos[i];
			for (int j = 0; j < labels.length; j++) {
				// Info lines step down by 28 from y 126 and are named by their index, so the
				// tuneup card's five lines sit at 126, 98, 70, 42 and 14.
				group2.addActor(CreatTools.getInstance().creatLabel("g17", labels[j], j+"", 11, 126-j*28, Color.BLACK));
			}
			
			group2.setSize(back.getWidth(),back.getHeight());
			group2.setOrigin(Align.center);
			// group2 uses the same centring as the front card and is added after it, so unless one
			// of them is hidden or moved, the info card draws over the front card and takes
			// touches first.
			group2.setPosition(po[i]-group2.getWidth()/2, 236-group2.getHeight()/2+20);
			this.addActor(group2);
			
			Image smallIcon = CreatTools.getInstance().creatImage("S_daoju_"+(char)(97+i), "s"+cards[i], po[i], 256);
			this.addActor(smallIcon);
		}
		Image start = CreatTools.getInstance().creatImage("tapStart", "start", 400, 94);
		Addlistener.addeffect(start);
		this.addActor(start);
		
		if (CrazyWheel.client.isBigerthan4()) {
			Image video = CreatTools.getInstance().createVideoButton(730, 392,100,30);
			this.addActor(video);
		}
		
		
	}
}
