/*
 * Builds and runs the level-select screen: a paged, horizontally scrolling grid of level buttons
 * filled from LevelData, a bottom bar with gem count, shop, back, VIP shop and sale, daily-bonus
 * and achievement buttons with red-dot badges, and a row of page dots. initLevel builds all of
 * this once from the constructor. CheckRedPoint and CheckLevel1 then set badge and shop visibility
 * from stored preferences, and both run again each time the screen is shown. Button taps are
 * forwarded to the UIPress handler, and an optional more-levels overlay is created on demand and
 * thrown away when closed.
 */
package com.kx.box.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kx.box.Assets;
import com.kx.box.ConfigTool;
import com.kx.box.ConstValue;
import com.kx.box.CrazyWheel;
import com.kx.box.sound.MusicManager;
import com.kx.box.ui.group.LevelSelectGroup;
import com.kx.box.ui.group.MoreLevelGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class LevelSelect extends Group {
	/**
	 * Records whether the more-levels overlay was requested; showMorelevels sets it, and both
	 * close paths clear it.
	 */
	private boolean isShowingMoreLevels = false;

	public void timeOver() {
		// Hides only the sale icon; the countdown actor, if there is one, is left as it is.
		bottomUI.findActor("sale").setVisible(false);
	}

	/**
	 * Field names of each level's JSON record; initLevel uses them as keys when it writes a
	 * default record for a level missing from LevelData.
	 */
	public enum JsonKey{
		iflock,ifcomplete,best,firstwin;
	}

	private Bicycling bicycing;
	private myScrollPane scrollPane;
	private LevelData data;
	private Group MoreLevelUI;
	private UIPress press;
	private Label gems;
	private int inWhichPage;

	private LevelSelectGroup bottomUI;
	/**
	 * Horizontal gap in pixels between page dots, set to 15 in initLevel.
	 */
	private int pointdelay;
	private Image pointa;
	/**
	 * Holds the last page dot created; its width sets the step used to place the highlighted dot.
	 */
	private Image pointb;
	private int pages;

	public LevelSelect(UIPress press,LevelData data){
		this.data=data;
		this.press=press;
		initLevel();
	}
	private void CheckRedPoint(){
		int[] achievements=ConstValue.achievements;
		boolean ach=false;
		
		for(int i=0;i<achievements.length;i++) {
			// An achievement whose stored state is 2 lights the badge; a missing key reads as 1
			// and does not.
			int state=Assets.getPrefInt(Assets.PrefKeys.Achelement.toString()+achievements[i], 1);
			if(state==2) {
				ach=true;
			}
		}
		
		
		boolean re=CrazyWheel.client.isContiLogin()>0 ;
		// The daily badge needs both LastLock above 1 and a positive continuous-login count from
		// the client; otherwise it stays hidden.
		if(Assets.getPrefInt(Assets.PrefKeys.LastLock.toString(), 1)>1)
			findActor("DailyredPoint").setVisible(re);
		else
			findActor("DailyredPoint").setVisible(false);
		findActor("AchredPoint").setVisible(ach);
	}

	private void checkMorelevel(boolean b) {
		if(b){
			// Built lazily, so repeated show calls reuse the one overlay.
			if(MoreLevelUI==null)
				initMorelevel();
		}else{
			if(MoreLevelUI!=null){
				// Removing, clearing and nulling the overlay means the next show builds a fresh
				// one.
				MoreLevelUI.remove();
				MoreLevelUI.clear();
				MoreLevelUI=null;
			}
		}
	}

	/**
	 * 点击重做的waiting按钮后
	 */
	protected void pressmoreLevels() {
		isShowingMoreLevels=false;
		checkMorelevel(false);
	}

	private void initMorelevel() {
		MoreLevelUI= new MoreLevelGroup();
		Image imWaiting = MoreLevelUI.findActor("waiting");
		Addlistener.addlistener(imWaiting, new TouchEvent() {
			@Override
			public void touchUp() {}
			@Override
			public void touchDown() {
				pressmoreLevels();
			}
		});
		// The gray image is 880x540 at (-40,-30), so it reaches past the 800x480 screen on every
		// side, and index 0 puts it behind the overlay's own content.
		Image black = new Image(Assets.findRegion("gray"));
		black.setSize(880, 540);
		black.setPosition(-40, -30);
		MoreLevelUI.addActorAt(0, black);
		this.addActor(MoreLevelUI);
	}


	public void AllBuy() {
		// Both the bar and its sale icon are null-checked, and the timer is removed rather than
		// hidden, so CheckLevel1 can no longer find it and show it again.
		if(bottomUI!=null){
			if(bottomUI.findActor("sale")!=null)
				bottomUI.findActor("sale").setVisible(false);
		}
		if(findActor("timer")!=null)
			findActor("timer").remove();
	}
	public void CheckLevel1() {
		boolean b = false;
		// LastLock above 1 (default 1) gates the VIP shop, sale, timer and daily bonus; the sale
		// and timer also need Sales true and AllBuy false.
		if(Assets.getPrefInt(Assets.PrefKeys.LastLock.toString(), 1)>1){
			bottomUI.findActor("vipShop").setVisible(true);
			b=Assets.getPrefBoolean(Assets.PrefKeys.Sales.toString(), true) && !Assets.getPrefBoolean(Assets.PrefKeys.AllBuy.toString(), false);
			// The timer exists only if initLevel created it, hence the null check.
			ActorCountDown timer = findActor("timer");
			if(timer!=null)
				timer.setVisible(b);
			Image sale = bottomUI.findActor("sale");
			sale.setVisible(b);
			Image dailyBonus = findActor("DailyBonus");
			dailyBonus.setVisible(true);
		}else{
			bottomUI.findActor("vipShop").setVisible(false);
			ActorCountDown timer = findActor("timer");
			if(timer!=null)
				timer.setVisible(false);
			Image sale = bottomUI.findActor("sale");
			sale.setVisible(false);
			Image dailyBonus = findActor("DailyBonus");
			dailyBonus.setVisible(false);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	

	public void changePoint(int page){
		// Moves the highlighted dot to the slot of the given page; for a dot 20 pixels wide, page
		// 2 puts it at x = 2*(20+15) = 70.
		pointa.setPosition((pointb.getWidth()+pointdelay)*page, pointa.getY());
	}


	public void closeMorelevel(){
		isShowingMoreLevels=false;
		checkMorelevel(false);
	}

	public void dispose() {
		// The Bicycling actor exists only on larger phones, so it is disposed of only when it was
		// created.
		if(bicycing!=null){
			bicycing.dispose();
			bicycing=null;
		}
		scrollPane.clear();
	}

	public int getInWhichPage() {
		return inWhichPage;
	}

	public void initLevel(){
		ConfigTool.refreshConfig();

		bottomUI = new LevelSelectGroup();
		gems = bottomUI.findActor("gems");
		gems.setText(Assets.getGem()+"");
		Addlistener.addlistener((Image) bottomUI.findActor("shop"), new TouchEvent() {
			
			@Override
			public void touchUp() {}
			
			@Override
			public void touchDown() {
				pressShop();
			}
		});
		Addlistener.addlistener((Image) bottomUI.findActor("back"), new TouchEvent() {
			
			@Override
			public void touchUp() {}
			
			@Override
			public void touchDown() {
				pressLevelBack();
			}
		});

		Image daily = CreatTools.getInstance().creatImage("daily", "DailyBonus", 617, 119);
		Image achievement = CreatTools.getInstance().creatImage("achieve", "Achievements", 718, 119);
		Image vipShop = bottomUI.findActor("vipShop");
		
		
		Addlistener.addlistener(vipShop, new TouchEvent() {
			@Override
			public void touchUp() {}
			@Override
			public void touchDown() {
				pressVIPShop();
			}
		});

		Addlistener.addlistener(daily, new TouchEvent() {
			@Override
			public void touchUp() {}
			@Override
			public void touchDown() {
				pressDailyBonus();
			}
		});

		Addlistener.addlistener(achievement, new TouchEvent() {
			@Override
			public void touchUp() {}
			@Override
			public void touchDown() {
				pressAchievements();
			}
		});


		//填充关卡 	初始化JSON
		pages = (int) Math.ceil((ConstValue.levelSum+1)/8f);
		Group pageG = new Group();
		LevelBtn temp=null;
		
		 
		// pages is ceil((levelSum+1)/8), one slot beyond levelSum; with levelSum 20 that gives 21
		// buttons over 3 pages, and the last page holds levels 17 to 21.
		for(int j=0;j<pages;j++){
			Group inpage = new Group();
			for(int i=1;i<=8;i++){
				JSONObject jo=null;
				int lvl=i+j*8;
				// Stops the last page once past levelSum+1, so that page may hold fewer than 8
				// buttons.
				if(lvl>ConstValue.levelSum+1){
					break;
				}
				try {
					// The extra button at levelSum+1 always gets a null record.
					if(lvl==ConstValue.levelSum+1)
						jo=null;
					else
						jo = data.getJSONObject(lvl+"");
				} catch (JSONException e) {
					// A level missing from LevelData gets a default record built from the JsonKey
					// names, which is stored and saved so later loads find it.
					try {
						jo = new JSONObject("{"+JsonKey.iflock+":1,"
								+JsonKey.ifcomplete+":1,"
								+JsonKey.best+            ":0,"
								+JsonKey.firstwin+         ":1}");
						try {
							data.putJson(lvl+"", jo);
							data.save();
						} catch (JSONException e2) {
							// the default entry is still used even if it could not be stored
							CrazyWheel.log(LevelSelect.class+"Json err");
						}
					} catch (JSONException e1) {
						CrazyWheel.log(LevelSelect.class+"Json err");
						// If even the default cannot be parsed, the button is built with a null
						// record.
						jo=null;
					}
				}
				temp = new LevelBtn(press, lvl, jo);
				// seco is 4/i truncated: i from 1 to 4 gives at least 1, so those buttons go on
				// the top row at height+10; i from 5 to 8 gives 0, so they go on the bottom row at
				// y 0.
				int seco = (int) (4f/i);
				int firsty = (int) (seco>=1?temp.getHeight()+10:0); 
				// The column is (i-1)%4, each column one button width plus 20 to the right,
				// starting at x 10; i = 6 falls in column 1 at width+30.
				temp.setPosition((int)((i-1)%4*(temp.getWidth()+20)+10), firsty);
				// Stores the button in LevelData under its level number.
				data.put(lvl+"", temp);
				inpage.addActor(temp);
				inpage.setSize(temp.getWidth()*4+10*8, temp.getHeight()*2+10);
				// Each page sits one page width further right than the last, so a scroll of one
				// page width moves exactly one page.
				inpage.setPosition(inpage.getWidth()*j, 174);
				pageG.addActor(inpage);
			}
		}
		// With zero pages no button exists, so a throwaway level 1 button supplies the size used
		// for the pane.
		if(temp ==null)
			temp = new LevelBtn(press, 1, null);
		pageG.setSize((temp.getWidth()*4+10*8)*pages, temp.getHeight()*2+10);
		pageG.setPosition(0,0);
		scrollPane = new myScrollPane(pageG);
		scrollPane.setBounds(285, 0, temp.getWidth()*4+10*8, 480);
		scrollPane.setTouchable(Touchable.enabled);
		scrollPane.setClamp(true);
		scrollPane.setPage(pages);
		scrollPane.setSelect(this);
		this.addActor(bottomUI);
		scrollPane.setSmoothScrolling(true);
		pointdelay = 15;
		pointa = new Image(Assets.findRegion("point_a"));
		pointa.setPosition(0, 0);
		Group point = new Group();
		for(int i=0;i<pages;i++){
			pointb = new Image(Assets.findRegion("point_b"));
			pointb.setPosition((pointb.getWidth()+pointdelay)*i, 0);
			point.addActor(pointb);
		}
		point.addActor(pointa);
		// The dot row is as wide as all the dots plus the gaps between them, and it is centred on
		// x 490.
		point.setSize(pointa.getWidth()*pages+pointdelay*(pages-1), pointa.getHeight());
		point.setPosition(490-point.getWidth()/2, 105);
		// Index 1 puts the pane just above bottomUI, which was added first; the Bicycling actor
		// later inserted at index 1 pushes the pane up and draws between the two.
		this.addActorAt(1,scrollPane);
		this.addActor(daily);
		this.addActor(achievement);
		this.addActor(point);
		if(!CrazyWheel.isSmallPhone){
			bicycing = new Bicycling();
			addActorAt(1, bicycing);
		}
		Image bottumSale = bottomUI.findActor("sale");
		// Same sale rule as CheckLevel1: the timer is created only when sales are on and not
		// everything has been bought.
		boolean b = Assets.getPrefBoolean(Assets.PrefKeys.Sales.toString(), true) && !Assets.getPrefBoolean(Assets.PrefKeys.AllBuy.toString(), false);
		if(!b){
			bottumSale.setVisible(false);
		}else{
			ActorCountDown timer = new ActorCountDown("g18", new Color(0, 0.1f, 0.15f, 1));
			// Centres the timer under the VIP shop icon, shifted 6 pixels right.
			float timerX = vipShop.getX()+(vipShop.getWidth()/2-timer.getWidth()/2)+6;
			timer.setPosition(timerX, vipShop.getY()-timer.getHeight());
			Addlistener.addeffect(bottumSale);
			timer.setPress(press);
			timer.setName("timer");
			addActor(timer);
		}

		Image dailyRedPoint = CreatTools.getInstance().creatImage("redpoint", "DailyredPoint", 654, 151);
		this.addActor(dailyRedPoint);

		Image achRedPoint = CreatTools.getInstance().creatImage("redpoint", "AchredPoint", 752, 151);
		this.addActor(achRedPoint);

		// Completing level 13 or level 20 also unlocks level 14 or level 21, and this check runs
		// on every build.
		if(data.ifComplete(13))
			data.unLockLevel(14);
		if(data.ifComplete(20))
			data.unLockLevel(21);
		// These calls come last because both look up the red points and the daily button by name,
		// and those actors exist only from this point.
		CheckRedPoint();
		CheckLevel1();
	}

	public boolean isShowingMoreLevel() {
		return isShowingMoreLevels;
	}

	protected void pressAchievements() {
		press.pressAchievements(UIS.WHO_PRESS_SHOP_CLOSE.LEVEL);
	}


	protected void pressDailyBonus() {
		press.pressDailyBonus(UIS.WHO_PRESS_SHOP_CLOSE.LEVEL);
	}

	protected void pressLevelBack() {
		press.pressLevelBack();
	}
	
	protected void pressShop() {
		press.pressShop();
	}

	protected void pressVIPShop(){
		press.pressVIPShop(UIS.WHO_PRESS_SHOP_CLOSE.LEVEL);
	}

	public void refresh() {
		gems.setText(Assets.getGem()+"");
	}
	public void setInWhichPage(int inWhichPage) {
		// Only a real page change moves the dot.
		if(this.inWhichPage!=inWhichPage){
			this.inWhichPage = inWhichPage;
			changePoint(inWhichPage);
		}
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if(visible){
			gems.setText(Assets.getGem()+"");
			MusicManager.playMusic("m_startmenu", true);
			CrazyWheel.showFeatrueView();
			// FirstVIP is a one-shot flag: the first showing after it is set opens the daily bonus
			// on behalf of the VIP shop, then clears the flag.
			if(Assets.getPrefBoolean(Assets.PrefKeys.FirstVIP.toString(), false)){
				press.pressDailyBonus(UIS.WHO_PRESS_SHOP_CLOSE.VIPSHOP);
				Assets.storePref(Assets.PrefKeys.FirstVIP.toString(), false);
			}
			CheckRedPoint();
			CheckLevel1();
		}else{
			CrazyWheel.closeFeatrueView();
		}
	}

	public void showMorelevels() {
		isShowingMoreLevels=true;
		checkMorelevel(true);
	}

}
