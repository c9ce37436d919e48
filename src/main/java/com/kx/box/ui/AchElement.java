/*
 * Builds one achievement row: a divider line, an icon, name and description labels, a reward
 * amount beside a currency image, and claim and completed badges, each placed at fixed coordinates
 * through CreatTools. The constructor chooses the layout from the stored state. ToClaim later
 * switches a row into the claimable layout. Tapping claim runs completeAch, which shows the
 * completed layout, grants nReward gems and reports the id to the UIPress.
 */
package com.kx.box.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kx.box.Assets;
import com.kx.box.CrazyWheel;

import org.json.JSONException;
import org.json.JSONObject;

public class AchElement extends Group {
	private int nReward;
	private Label reward;
	private Label name;
	private Label description;
	private Image completed;
	private Image claim;
	private Image money;
	private Actor icon;
	/**
	 * Lift applied to money and reward in the claimable layout; for example, money created at y 38
	 * ends at y 53.
	 */
	private int dy = 15;
	private UIPress press;
	/**
	 * Kept so ToClaim can rebuild the labels. They stay "null" when the JSON lacks the key.
	 */
	private String namesString;
	private String descriptionString;
	
	/**
	 * Builds one achievement row. state is the achievement's stored state: 1 hides claim and
	 * completed and greys the text, 2 shows claim and lifts the reward up by dy, 3 shows only
	 * completed, any other value shows money, reward, claim and completed together.
	 */
	public AchElement(final int id,final UIPress press,JSONObject jd, int state) {
		this.press = press;
		namesString = "null";
		descriptionString = "null";
		// If a key is missing, values read before it are kept: a missing Description keeps the
		// real name but leaves reward at 0.
		int reward = 0;
		try {
			namesString = jd.getString("Name");
			descriptionString = jd.getString("Description");
			reward = jd.getInt("nReward");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		nReward = reward;
		Image im_line = CreatTools.getInstance().creatImage("line","line", 335, 77);
		addActor(im_line);
		
		money = CreatTools.getInstance().creatImage("zuanshi_saveme", "money",581, 38);
		addActor(money);
		this.reward = CreatTools.getInstance().creatLabel2("g20","+" + nReward,"reward",611,27,CreatTools.getColor(116, 213, 253, 255));
		addActor(this.reward);
		claim = CreatTools.getInstance().creatImage("claim","claim",598,20);
		// This overload ends in the five-argument Addlistener.addlistener, which calls
		// TouchEvent.touchDown from clicked, so completeAch runs on a finished tap, with the press
		// tint and button sound.
		Addlistener.addlistener(claim,new TouchEvent() {
			@Override
			void touchDown() {
				System.out.println(id);
				completeAch(id);
			}
		});
		completed = CreatTools.getInstance().creatImage("completed","completed",599,39);
		addActor(completed);

		if(state ==1){
			icon = CreatTools.getInstance().creatImage("achievementicon_b","icon",63,39);
			addActor(icon);
			name = CreatTools.getInstance().creatLabel2("g20",namesString,"name",123,43,CreatTools.getColor(211, 211, 211, 200));
			addActor(name);
			description = CreatTools.getInstance().creatLabel2("g20",descriptionString,"description",123,15,CreatTools.getColor(211, 211, 211, 200));
			addActor(description);
		}else {
			icon = CreatTools.getInstance().creatImage("achievementicon_a","icon",63,39);
			addActor(icon);
			name = CreatTools.getInstance().creatLabel2("g20",namesString,"name",123,43,CreatTools.getColor(116, 213, 253, 200));
			addActor(name);
			description = CreatTools.getInstance().creatLabel2("g20",descriptionString,"description",123,15,CreatTools.getColor(11,183,187, 200));
			addActor(description);
		}
		// Added after the icon and labels so it draws above them and is hit first where they
		// overlap.
		addActor(claim);
		if(state == 1){
			completed.setVisible(false);
			claim.setVisible(false);
		}else if(state == 2){
			money.setY(money.getY()+dy);
			this.reward.setY(this.reward.getY()+dy);
			completed.setVisible(false);
		}else if(state == 3){
			money.setVisible(false);
			this.reward.setVisible(false);
			claim.setVisible(false);
		}
		// Height is fixed at 78 while the width follows the divider line, so rows stack evenly in
		// a list.
		setSize(im_line.getWidth(), 78);
	}

	/**
	 * Moves the money and reward up by dy, hides completed and shows claim, then replaces the icon
	 * and labels with the active-colour versions. Calling it twice lifts them by another dy.
	 */
	public void ToClaim(int id) {
		money.setY(money.getY()+dy);
		reward.setY(reward.getY()+dy);
		completed.setVisible(false);
		claim.setVisible(true);
		
		if(icon != null){
			icon.remove();
		}
		icon = CreatTools.getInstance().creatImage("achievementicon_a","icon",63,39);
		addActor(icon);

		if(name != null){
			name.remove();
		}
		name = CreatTools.getInstance().creatLabel2("g20", namesString, "name",123,43,CreatTools.getColor(116, 213, 253, 200));
		// The new labels are added after claim and sit above it, so touch is disabled to let taps
		// through to claim.
		name.setTouchable(Touchable.disabled);
		addActor(name);
		
		if(description != null){
			description.remove();
		}
		description = CreatTools.getInstance().creatLabel2("g20",descriptionString,"description",123,15,CreatTools.getColor(11, 183, 187, 200));
		description.setTouchable(Touchable.disabled);
		addActor(description);
		
		// A white actor tint multiplies the style colour by one, so the labels keep the colours
		// given just above.
		name.setColor(Color.WHITE);
		description.setColor(Color.WHITE);

	}

	/**
	 * Switches the row to the completed layout before granting gems and notifying press. The
	 * logged coin amount is the same nReward that Assets.addGem receives.
	 */
	protected void completeAch(int id) {
		money.setVisible(false);
		reward.setVisible(false);
		claim.setVisible(false);
		completed.setVisible(true);
		CrazyWheel.getGame().logEvent(CrazyWheel.FlurryEventId.Coins_Out,CrazyWheel.FlurryKey.type,"Achievements",CrazyWheel.FlurryKey.coins,""+nReward);
		Assets.addGem(nReward);
		press.completeAch(id);
	}

}
