/*
 * Builds the small banner shown when an achievement is completed: a background, the achievement
 * name centred on it, and an icon. It also logs the completion with the day count since first
 * launch. The bounds centre the banner on x 400 at y 480.
 */
package com.kx.box.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kx.box.Assets;
import com.kx.box.CrazyWheel;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AchievementMini extends Group{
	public AchievementMini(JSONObject jd) {
		String achName = "null";
		try {
			achName = jd.getString("Name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		long firstDate = Assets.getPrefLong(Assets.PrefKeys.FirstTimeIn.toString(),0);
		Date curDate = new Date();
		// 86400000 ms is one day, counted from day 1. A first launch 36 hours ago gives 1 + 1 = 2.
		// If FirstTimeIn is unset, firstDate is 0 and the count runs from the epoch.
		int day = (int)((curDate.getTime() - firstDate)/(86400000))+1;
		CrazyWheel game = CrazyWheel.getGame();
		game.logEvent(CrazyWheel.FlurryEventId.Achievement_Complete,CrazyWheel.FlurryKey.day,""+day,CrazyWheel.FlurryKey.name,achName);
		
		Image im_bg = CreatTools.getInstance().creatImage("justloveit_bg","bg",158,32);
		addActor(im_bg);
		Label name = CreatTools.getInstance().creatLabel2("g21",achName,"name",86, 23,Color.WHITE);
		// Centres the text on x 180 using its width at the current font scale.
		name.setX(180 - name.getPrefWidth()/2f);
		addActor(name);
		Image icon = CreatTools.getInstance().creatImage("achievementicon_a","icon",41,35);
		icon.setScale(0.9f);
		addActor(icon);
		setBounds(400 - im_bg.getWidth()/2, 480, im_bg.getWidth(), im_bg.getHeight());
	}

}
