/*
 * Shows the time left in a two-day sale as "HH : MM : SS". The time is recomputed every frame in
 * act from the FirstSaleStart preference, read once when the actor is created, with the current
 * time used when the preference is unset. At zero it calls timeOver, which notifies press if one
 * is set and clears the Sales preference, and then the actor removes itself.
 */
package com.kx.box.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kx.box.Assets;

public class ActorCountDown extends Group{
	private Label lbLeftTime;  //  剩余时间
	public static Long deadline = 172800000l; //  倒计时的活动2天
	private long firstClickTime = Assets.getPrefLong(Assets.PrefKeys.FirstSaleStart.toString(),System.currentTimeMillis());//  活动第一次开启的时间
	private UIPress press;

	public ActorCountDown(String font, Color color) {
		 lbLeftTime  = CreatTools.getInstance().creatLabel(font, "00 : 00 : 00", "time", 0, 0, color);
		 setSize(lbLeftTime.getPrefWidth(),lbLeftTime.getPrefHeight());
		 addActor(lbLeftTime);
	}

	@Override
	public void act(float delta) {
		Long nowTime = System.currentTimeMillis();
		Long timeGone = nowTime-firstClickTime;
		// Whole seconds left. For example, one hour after the start gives (172800000 - 3600000) /
		// 1000 = 169200, shown as "47 : 00 : 00". Hours do not wrap at 24.
		Long time = (deadline-timeGone)/1000;
		// On expiry the label is still set to "00 : 00 : 00", and super.act still runs for this
		// frame after remove.
		if(time<=0){
			time = 0l;
			timeOver();
			remove();
		}
		int hour = (int)(time/3600);
		int min = (int) ((time/60)%60);
		int sec = (int) (time%60);
		String hours = hour>9?""+hour:"0"+hour;
		String mins = min>9?""+min:"0"+min;
		String secs = sec>9?""+sec:"0"+sec;
		String timeText = hours+" : "+mins+" : "+secs;
		lbLeftTime.setText(timeText);
		super.act(delta);
	}
	
	public int getHour(){
		// Elapsed whole hours plus one, so 90 minutes after the start gives 2.
		return (int)(((System.currentTimeMillis()-firstClickTime)/3600000))+1;
	}
	public void setPress(UIPress press){
		this.press = press;
	}
	
	public void timeOver(){
		if(press != null){
			press.timeOver();
		}
		Assets.storePref(Assets.PrefKeys.Sales.toString(), false);
	}
}
