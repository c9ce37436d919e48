/*
 * Acts as the root scene2d group that owns every screen and dialog and routes button presses
 * between them. The level select and menu are built in the constructor. The playing screen, shops,
 * quit, rate, daily bonus and achievement screens are created on demand, either by the check
 * helpers or directly by the press methods, and added as child actors. The static who, VIPwho,
 * ACHwho and Dailywho fields record which screen opened a shop or dialog, so the matching close
 * method knows what to show again. Most press methods change the visible screens and then forward
 * to the injected UIPress handler. Progress, gems and counters persist through Assets preferences,
 * LevelData and AchievementData, and achievement popups go on the separate stage passed in.
 */
package com.kx.box.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.kx.box.Assets;
import com.kx.box.Assets.PrefKeys;
import com.kx.box.ConstValue;
import com.kx.box.CrazyWheel;
import com.kx.box.Level;
import com.kx.box.UI;
import com.kx.box.sound.MusicManager;
import com.kx.box.sound.SoundManager;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UIS extends Group implements UIPress {

	/**
	 * In-level screen; it is null outside a level and is created and destroyed only through
	 * checkPlaying.
	 */
	private Playing playing;
	private AchievementData achdata;

	private Quit quit;
	private DailyGroup dailyGroup;
	private Rate rate;
	private Achievement achievement;
	/**
	 * Stage that receives the sliding achievement popups from showAch, so they are drawn apart
	 * from this group's own children.
	 */
	private Stage ACH;

	private LevelData data;
	private LevelSelect level;
	private Menu menu;
	/**
	 * Downstream handler that most press methods forward to after they have adjusted the screens
	 * here.
	 */
	private UIPress press;
	private Shop shop;
	private VIPShop VIPshop;
	private RewardDialog rewardDialog;

	public static String JSONPATH = "ui/JSONS/";

	/**
	 * When true, the next gaveReward call performs a save-me instead of granting a gem. gaveReward
	 * clears it, and so does the constructor.
	 */
	protected static boolean pressSaveMe = false;

	/**
	 * Identifies the screen that opened a shop or dialog; the close methods branch on it to choose
	 * what becomes visible again.
	 */
	public enum WHO_PRESS_SHOP_CLOSE {
		LEVEL, LOSE, LOSE_JIA, START_JIA, PROP_BUY, VIPSHOP, MENU
	}

	/**
	 * Shared life counter seeded from ConstValue; addLife, lose, minusLife and setLife change it.
	 */
	public static int LifeCount = ConstValue.LifeCount;

	/**
	 * Set before every checkShop(true); checkShop uses it for the analytics label and
	 * pressShopClose uses it to restore the origin screen.
	 */
	public static WHO_PRESS_SHOP_CLOSE who;
	public static WHO_PRESS_SHOP_CLOSE VIPwho;
	public static WHO_PRESS_SHOP_CLOSE ACHwho;
	public static WHO_PRESS_SHOP_CLOSE Dailywho;

	/**
	 * Achievements are checked before any screen exists, so achievement is still null and checkAch
	 * only shows popups. init then hides the level select, leaving the menu as the first visible
	 * screen.
	 */
	public UIS(UIPress press, Stage stage) {
		pressSaveMe = false;
		// level-progress achievements, one per threshold of unlocked levels
		int[] thresholds = { 4, 8, 12, 16, 20, 24 };
		ACH = stage;
		this.press = press;
		data = new LevelData();

		achdata = new AchievementData();
		// The stored LastLock minus one is taken as the number of levels already passed. When it
		// is 13, passed is 12, so thresholds 4, 8 and 12 match and achievements 4, 5 and 6 are
		// checked.
		int passed = Assets.getPrefInt(PrefKeys.LastLock.toString()) - 1;
		for (int i = 0; i < thresholds.length; i++) {
			if (thresholds[i] <= passed) {
				checkAch(i + 4);
			}
		}

		level = new LevelSelect(this, data);
		addActor(level);
		menu = new Menu(this);
		addActor(menu);
		rewardDialog = new RewardDialog(this);

		init();
		menu.setVisible(true);
		// The daily bonus opens automatically only when the client reports a consecutive login and
		// LastLock (default 1) is above 1, that is, after at least one level has been unlocked
		// beyond the first.
		if (CrazyWheel.client.isContiLogin() > 0) {
			if (Assets.getPrefInt(PrefKeys.LastLock.toString(), 1) > 1) {
				pressDailyBonus(WHO_PRESS_SHOP_CLOSE.MENU);
			}
		}
	}

	/**
	 * Idempotent toggle: true creates and adds the menu only if absent, and false removes, clears
	 * and drops it, so repeated calls never stack duplicates.
	 */
	private void checkMenu(boolean v) {
		if (v) {
			if (menu == null) {
				menu = new Menu(this);
				addActor(menu);
			}
		} else {
			if (menu != null) {
				menu.remove();
				menu.clear();
				menu = null;
			}
		}
	}

	/**
	 * Creating the screen stops the menu music. Destroying it also stops the looping bike sound so
	 * that sound does not outlive the level.
	 */
	private void checkPlaying(boolean v) {
		if (v) {
			if (playing == null) {
				playing = new Playing(this, data);
				MusicManager.stopMusic();
				addActor(playing);
			}
		} else {
			if (playing != null) {
				SoundManager.stopLoopSound("fx_bikeLoop");
				playing.remove();
				playing.clearGroup();
				playing = null;
			}
		}
	}

	private void checkQuit(boolean v) {
		if (v) {
			if (quit == null) {
				quit = new Quit(this);
				addActor(quit);
			}
		} else {
			if (quit != null) {
				quit.remove();
				quit.clear();
				quit = null;
			}
		}
	}

	/**
	 * The Coins_Open event is logged only when a new shop is created, with type SaveMe when the
	 * opener is LOSE and PlusCoins otherwise, so callers must set who first.
	 */
	private void checkShop(boolean v) {
		if (v) {
			if (shop == null) {
				if (who == WHO_PRESS_SHOP_CLOSE.LOSE) {
					CrazyWheel.getGame().logEvent(
							CrazyWheel.FlurryEventId.Coins_Open,
							CrazyWheel.FlurryKey.type, "SaveMe");
				} else {
					CrazyWheel.getGame().logEvent(
							CrazyWheel.FlurryEventId.Coins_Open,
							CrazyWheel.FlurryKey.type, "PlusCoins");
				}
				shop = new Shop(this);
				addActor(shop);
			}

		} else {
			if (shop != null) {
				shop.remove();
				shop.clearGroup();
				shop = null;
			}
		}
	}

	/**
	 * Closing removes the VIP shop and drops the reference without clearing it as the other
	 * toggles do.
	 */
	private void checkVIPShop(boolean v) {
		if (v) {
			if (VIPshop == null) {
				VIPshop = new VIPShop(this);
				addActor(VIPshop);
			}

		} else {
			if (VIPshop != null) {
				VIPshop.remove();
				VIPshop = null;
			}
		}
	}

	private void level1Complete() {
		if (level != null) {
			level.CheckLevel1();
		}
		if (playing != null) {
			playing.checkLevel1();
		}
		// Records the moment level 1 was first finished under FirstSaleStart, in epoch
		// milliseconds.
		Assets.storePref(PrefKeys.FirstSaleStart.toString(),
				System.currentTimeMillis());
	}

	private void showAch(int id) {
		JSONObject json = null;
		try {
			json = achdata.getJson(id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AchievementMini mini = new AchievementMini(json);
		float height = mini.getHeight();
		// The popup slides down by its own height over t = 1 second, waits 2 seconds, slides back
		// up over 1 second and then removes itself, 4 seconds in all.
		float t = 1;
		SequenceAction seq = Actions.sequence(
				Actions.moveBy(0, -height, t),
				Actions.delay(2 * t),
				Actions.moveBy(0, height, t),
				Actions.removeActor());
		seq.setActor(mini);
		mini.addAction(seq);
		ACH.addActor(mini);
	}

	@Override
	public void AllBuy() {
		if (level != null) {
			level.AllBuy();
		}
		if (playing != null) {
			playing.AllBuy();
		}
	}

	/**
	 * 返回键逻辑处理
	 */
	public void Back() {
		if (CrazyWheel.client.isFullScreenShowing()) {
			CrazyWheel.client.hideFullScreen();
		} else if (rewardDialog != null && rewardDialog.hasParent()) {
			rewardDialog.remove();
		} else if (dailyGroup != null && dailyGroup.hasParent()) {
			DailyClose();
		} else if (VIPshop != null && VIPshop.hasParent()) {
			VIPShopClose();
		} else if (achievement != null && achievement.hasParent()
				&& achievement.isVisible()) {
			pressAchievementClose();
		} else if (menu != null && menu.isVisible()) {
			// Quit must exist before showAD is called on it. The menu is then dropped, and the
			// quit branch further down restores it.
			checkQuit(true);
			quit.showAD();
			checkMenu(false);
		} else if (level != null && level.isVisible()) {
			if (level.isShowingMoreLevel()) {
				level.closeMorelevel();
			} else {
				level.setVisible(false);
				checkMenu(true);
			}
		} else if (playing != null && playing.isVisible()) {
			// Back only pauses a level that is actively running and does nothing in any other game
			// status.
			if (playing.isplaying()) {
				playing.setStatus(Playing.GameStatus.PASUE);
			}
		} else if (quit != null && quit.isVisible()) {
			checkQuit(false);
			checkMenu(true);
		}
	}

	@Override
	public void DailyClose() {
		if (Dailywho == WHO_PRESS_SHOP_CLOSE.LEVEL) {
			level.setVisible(true);
		} else if (Dailywho == WHO_PRESS_SHOP_CLOSE.MENU) {
			checkMenu(true);
		} else if (Dailywho == WHO_PRESS_SHOP_CLOSE.VIPSHOP) {
			// Returning to the VIP shop opens it with LEVEL as its origin, so closing the VIP shop
			// afterwards shows the level select.
			pressVIPShop(WHO_PRESS_SHOP_CLOSE.LEVEL);
		}
		if (dailyGroup != null) {
			dailyGroup.remove();
			dailyGroup = null;
		}
	}

	@Override
	public void PressLeftAndRightUp() {
		press.PressLeftAndRightUp();
	}

	@Override
	public void VIPShopClose() {
		if (VIPwho == WHO_PRESS_SHOP_CLOSE.LEVEL) {
			level.setVisible(true);
		} else if (VIPwho == WHO_PRESS_SHOP_CLOSE.LOSE) {
			if (playing != null) {
				playing.setVisible(true);
				playing.showAD();
			}
		}
		checkVIPShop(false);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	/**
	 * The life count changes only while a playing screen exists; lose, by contrast, always
	 * decrements it.
	 */
	public void addLife() {
		if (playing != null) {
			LifeCount++;
			playing.addLife();
		}
	}

	/**
	 * 作弊
	 */
	public void cheat(int LevelId) {
		if (LevelId < ConstValue.levelSum) {
			data.unLockLevel(LevelId + 1);
			Assets.storePref(PrefKeys.LastLock.toString(), LevelId + 1 + "");
			data.setBestTime(300 * 1000L, LevelId);
		}
		data.completeLevel(LevelId);
		data.save();
	}

	/**
	 * 如果达到条件，显示称号显示控件
	 */
	@Override
	public void checkAch(int id) {
		// ToClaim decides whether the achievement has just become claimable. Only then do the
		// popup and sound play, and the achievement screen is updated if it has been built.
		if (achdata.ToClaim(id)) {
			showAch(id);
			SoundManager.playing("fx_achivement_pop");
			if (achievement != null) {
				achievement.ToClaim(id);
			}
		}
	}

	/**
	 * 达成成就
	 */
	@Override
	public void completeAch(int id) {
		// Both the gem refresh and the ToComplete record run only while the achievement screen
		// object exists.
		if (achievement != null) {
			achievement.refreshGems();
			achdata.ToComplete(id);
		}
	}

	public void dispose() {
		if (level != null) {
			level.dispose();
			level = null;
		}
		if (menu != null) {
			menu.dispose();
			menu = null;
		}
	}

	/**
	 * 获取激励视频奖励
	 */
	public void gaveReward() {
		// The save-me branch repeats the success steps of pressGameSaveMe without charging gems,
		// but it still raises SaveMeCount, so the next paid save-me costs double. It runs only
		// when the playing screen is visible.
		if (pressSaveMe) {
			pressSaveMe = false;
			if (playing != null && playing.isVisible()) {
				press.pressGameSaveMe();
				playing.saveMeSucceed();
				Playing.SaveMeCount++;
				playing.refresh();
			}
		} else {
			// The ad branch grants 1 gem and increments TodayAdCount. A stored 0 becomes 1 and
			// nothing is hidden, while a stored 1 becomes 2 and every image in UI.buttonsArray is
			// hidden.
			Assets.addGem(1);
			int count = Assets.getPrefInt("TodayAdCount");
			count++;
			Assets.storePref("TodayAdCount", count);
			if (count > 1) {
				if (UI.buttonsArray != null && UI.buttonsArray.size != 0) {
					for (Image b : UI.buttonsArray) {
						b.setVisible(false);
					}
				}
			}
			addActor(rewardDialog);
		}
	}

	@Override
	public void goToLevel(int levelId) {
		// Ids of zero or less are ignored. Ids above levelSum show the more-levels view instead of
		// starting a level.
		if (levelId > 0) {
			if (levelId > ConstValue.levelSum) {
				level.setVisible(true);
				level.showMorelevels();
				checkPlaying(false);
			} else {
				// The key LevelFirstEnter plus the level id makes the first-play event fire once
				// per level for the lifetime of the stored preferences.
				if (!Assets.getPrefBoolean(PrefKeys.LevelFirstEnter.toString()
						+ levelId, false)) {
					Assets.storePref(PrefKeys.LevelFirstEnter.toString()
							+ levelId, true);
					CrazyWheel.getGame().logEvent(
							CrazyWheel.FlurryEventId.Level_Play_First,
							CrazyWheel.FlurryKey.level,
							ConstValue.realLevelId[levelId] + "");
				}
				press.goToLevel(levelId);
				level.setVisible(false);
				checkPlaying(true);
				// The replay event reads the current id from Level after forwarding, not the
				// levelId argument.
				CrazyWheel.getGame().logEvent(
						CrazyWheel.FlurryEventId.Level_Play_Replay,
						CrazyWheel.FlurryKey.level,
						ConstValue.realLevelId[Level.getLevelId()] + "");
			}
		}
	}

	/**
	 * Hides the level select; the constructor calls this so the menu is what the player sees
	 * first.
	 */
	public void init() {
		level.setVisible(false);
	}

	public void lose() {
		LifeCount--;
		if (playing != null && playing.isVisible()) {
			playing.lose();
		}
	}

	public void minusLife() {
		if (playing != null) {
			LifeCount--;
			playing.minusLife();
		}
	}

	/**
	 * Only hides the achievement screen, so pressAchievements can show the same instance again
	 * without rebuilding it.
	 */
	@Override
	public void pressAchievementClose() {
		if (achievement != null) {
			achievement.setVisible(false);
		}
		if (ACHwho == WHO_PRESS_SHOP_CLOSE.LEVEL) {
			level.setVisible(true);
		} else if (ACHwho == WHO_PRESS_SHOP_CLOSE.MENU) {
			checkMenu(true);
		}
	}

	@Override
	public void pressAchievements(WHO_PRESS_SHOP_CLOSE who2) {
		ACHwho = who2;
		if (achievement == null) {
			achievement = new Achievement(this, achdata);
			addActor(achievement);
		} else {
			achievement.setVisible(true);
		}
		CrazyWheel.getGame().logEvent(CrazyWheel.FlurryEventId.Achievement_Open);
		if (who2 == WHO_PRESS_SHOP_CLOSE.LEVEL) {
			level.setVisible(false);
		} else if (who2 == WHO_PRESS_SHOP_CLOSE.MENU) {
			checkMenu(false);
		}
	}

	@Override
	public void pressDailyBonus(WHO_PRESS_SHOP_CLOSE who2) {
		Dailywho = who2;
		// When offline only a toast is shown, but Dailywho has already been set.
		if (!CrazyWheel.client.isNetOn()) {
			CrazyWheel.client
					.showToast("You're currently offline. Please check your connection to claim your bonus.");
		} else {
			if (dailyGroup == null) {
				dailyGroup = new DailyGroup(this);
			}
			// initshow runs on every open, including when an existing DailyGroup is reused.
			dailyGroup.initshow();
			long start = Assets.getPrefLong(
					PrefKeys.FirstTimeIn.toString(), 0L);
			// The day number counts whole 24-hour periods since FirstTimeIn, starting at 1. For
			// example, a first launch 36 hours ago gives 129,600,000 / 86,400,000 = 1, so day 2.
			int day = (int) (((new Date().getTime() - start) / (24 * 60 * 60 * 1000L)) + 1);

			CrazyWheel.getGame().logEvent(
					CrazyWheel.FlurryEventId.DailyBonus_Open,
					CrazyWheel.FlurryKey.day, day + "");

			if (who2 == WHO_PRESS_SHOP_CLOSE.LEVEL) {
				level.setVisible(false);
			} else if (who2 == WHO_PRESS_SHOP_CLOSE.MENU) {
				checkMenu(false);
			} else if (who2 == WHO_PRESS_SHOP_CLOSE.VIPSHOP) {
				level.setVisible(false);
			}
			addActor(dailyGroup);
		}
	}

	@Override
	public void pressGameLevels() {
		press.pressGameLevels();
		checkPlaying(false);
		level.setVisible(true);
	}

	@Override
	public void pressGameNext() {
		// After the last level the player is sent to the more-levels view instead of a next level.
		if (Level.getLevelId() == ConstValue.levelSum) {
			press.pressGameLevels();
			level.setVisible(true);
			level.showMorelevels();
			checkPlaying(false);
		} else {
			// The first-play check uses the id after the current one, read before the press is
			// forwarded.
			if (!Assets.getPrefBoolean(
					PrefKeys.LevelFirstEnter.toString() + (Level.getLevelId() + 1),
					false)) {
				Assets.storePref(PrefKeys.LevelFirstEnter.toString()
						+ (Level.getLevelId() + 1), true);
				CrazyWheel.getGame().logEvent(
						CrazyWheel.FlurryEventId.Level_Play_First,
						CrazyWheel.FlurryKey.level,
						ConstValue.realLevelId[Level.getLevelId() + 1] + "");
			}
			press.pressGameNext();
			playing.setStatus(Playing.GameStatus.PLAYING);
			playing.refresh(true);
			// Resetting the save-me count here makes the next level's first save-me cost the base
			// gemCast again.
			Playing.reSetSaveMeCount();
			playing.refresh();
			CrazyWheel.getGame().logEvent(
					CrazyWheel.FlurryEventId.Level_Play_Replay,
					CrazyWheel.FlurryKey.level,
					ConstValue.realLevelId[Level.getLevelId()] + "");
		}
	}

	@Override
	public void pressGameReplay() {
		// A replay also resets the save-me count, so its cost starts from the base again.
		Playing.reSetSaveMeCount();
		playing.refresh();
		press.pressGameReplay();
		CrazyWheel.getGame().logEvent(CrazyWheel.FlurryEventId.Level_Play_Replay,
				CrazyWheel.FlurryKey.level,
				ConstValue.realLevelId[Level.getLevelId()] + "");
	}

	@Override
	public void pressGameResume() {
		press.pressGameResume();
	}

	@Override
	public void pressGameSaveMe() {
		// The cost doubles with each save-me in a level: counts 0, 1 and 2 cost gemCast, 2 ×
		// gemCast and 4 × gemCast.
		int cost = (int) (ConstValue.gemCast * Math.pow(2, Playing.SaveMeCount));
		if (Assets.costGem(cost)) {
			CrazyWheel.getGame().logEvent(
					CrazyWheel.FlurryEventId.SaveMe_Purchased,
					CrazyWheel.FlurryKey.level,
					ConstValue.realLevelId[Level.getLevelId()] + "",
					CrazyWheel.FlurryKey.nSave, (Playing.SaveMeCount + 1) + "");
			press.pressGameSaveMe();
			playing.saveMeSucceed();
			Playing.SaveMeCount++;
			playing.refresh();
		} else {
			// When costGem returns false, the shop opens with LOSE as its origin, so closing it
			// returns to the lose state. WhoBuy "2" marks a save-me purchase.
			who = WHO_PRESS_SHOP_CLOSE.LOSE;
			checkShop(true);
			Assets.storePref(PrefKeys.WhoBuy.toString(), "2");
		}
	}

	@Override
	public void pressGameShop() {
		press.pressGameShop();
		who = WHO_PRESS_SHOP_CLOSE.LOSE_JIA;
		checkShop(true);
		if (playing != null) {
			playing.setVisible(false);
		}
		Assets.storePref(PrefKeys.WhoBuy.toString(), "1");
	}

	@Override
	public void pressGemBuy(int productIndex, int price) {
		press.pressGemBuy(productIndex, price);
		CrazyWheel.purchase(productIndex);
	}

	@Override
	public void pressJump() {
		press.pressJump();
	}

	@Override
	public void pressLeft() {
		press.pressLeft();
	}

	@Override
	public void pressLevelBack() {
		level.setVisible(false);
		checkMenu(true);
	}

	@Override
	public void pressMoreGame() {
		press.pressMoreGame();
	}

	@Override
	public void pressMusic(boolean isOn) {
		Assets.musicSwitch(isOn);
		Assets.soundSwitch(isOn);
		press.pressMusic(isOn);
	}

	@Override
	public void pressMusicForPlaying(boolean isOn) {
		Assets.soundSwitch(isOn);
		Assets.musicSwitchForPlaying(isOn);
		press.pressMusicForPlaying(isOn);
	}

	@Override
	public void pressPause() {
		press.pressPause();
	}

	@Override
	public void pressPlayingScreenGameStart(boolean workout, boolean tuneup, boolean shield) {
		press.pressPlayingScreenGameStart(workout, tuneup, shield);
		if (workout && tuneup && shield) {
			checkAch(17);
		}
	}

	@Override
	public void pressPropVIPShop(int id) {
		who = WHO_PRESS_SHOP_CLOSE.VIPSHOP;
		checkShop(true);
		checkVIPShop(false);
		// WhoBuy codes are "1" for the level and in-game shops, "2" for save-me, "3" for the start
		// shop, "4" for props and id + 5 here, so VIP props 0, 1 and 2 store 5, 6 and 7. id also
		// indexes the three event names.
		Assets.storePref(PrefKeys.WhoBuy.toString(), id + 5 + "");
		String[] name = { "WorkOutVIP", "TuneUpVIP", "ShieldVIP" };
		CrazyWheel.getGame().logEvent(CrazyWheel.FlurryEventId.Coins_Open,
				CrazyWheel.FlurryKey.type, name[id]);
	}

	@Override
	public void pressProps() {
		who = WHO_PRESS_SHOP_CLOSE.PROP_BUY;
		checkShop(true);
		Assets.storePref(PrefKeys.WhoBuy.toString(), "4");
	}

	@Override
	public void pressQuitNO() {
		CrazyWheel.hideFullScreen();
		checkMenu(true);
		checkQuit(false);
		press.pressQuitNO();
	}

	@Override
	public void pressQuitYes() {
		Gdx.app.exit();
	}

	@Override
	public void pressRateClose() {
		press.pressRateClose();
		checkPlaying(true);
		playing.setStatus(Playing.GameStatus.WIN);
		rate.remove();
		rate = null;
	}

	@Override
	public void pressRateYes() {
		Assets.storePref(PrefKeys.Rated.toString(), true);
		checkPlaying(true);
		playing.setStatus(Playing.GameStatus.WIN);
		press.pressRateYes();
		rate.remove();
		rate = null;
		CrazyWheel.client.showRate();
	}

	@Override
	public void pressRight() {
		press.pressRight();
	}

	@Override
	public void pressShop() {
		level.setVisible(false);
		who = WHO_PRESS_SHOP_CLOSE.LEVEL;
		checkShop(true);
		Assets.storePref(PrefKeys.WhoBuy.toString(), "1");
	}

	@Override
	public void pressShopClose() {
		// START_JIA and PROP_BUY restore nothing here. The shop is removed before refreshGem, so
		// the refresh chain skips it and updates the screen that has just become visible.
		press.pressShopClose();
		if (who == WHO_PRESS_SHOP_CLOSE.LEVEL) {
			level.setVisible(true);
		} else if (who == WHO_PRESS_SHOP_CLOSE.LOSE_JIA
				|| who == WHO_PRESS_SHOP_CLOSE.LOSE) {
			checkPlaying(true);
			if (playing != null) {
				playing.setVisible(true);
			}
			playing.ifTouchForce = false;
			playing.setStatus(Playing.GameStatus.LOSE);
		} else if (who == WHO_PRESS_SHOP_CLOSE.VIPSHOP) {
			checkVIPShop(true);
		}
		checkShop(false);
		refreshGem();
	}

	@Override
	public void pressStartShop() {
		who = WHO_PRESS_SHOP_CLOSE.START_JIA;
		checkShop(true);
		Assets.storePref(PrefKeys.WhoBuy.toString(), "3");
	}

	@Override
	public void pressVIPShop(WHO_PRESS_SHOP_CLOSE who) {
		VIPwho = who;
		checkVIPShop(true);
		if (who == WHO_PRESS_SHOP_CLOSE.LEVEL) {
			level.setVisible(false);
			CrazyWheel.getGame().logEvent(CrazyWheel.FlurryEventId.Shop_Open,
					CrazyWheel.FlurryKey.type, "level");
		} else if (who == WHO_PRESS_SHOP_CLOSE.LOSE) {
			if (playing != null) {
				playing.setVisible(false);
			}
			CrazyWheel.getGame().logEvent(CrazyWheel.FlurryEventId.Shop_Open,
					CrazyWheel.FlurryKey.type, "lose");
		}

	}

	@Override
	public void pressmainMenuPlay() {
		press.pressmainMenuPlay();
		checkMenu(false);
		level.setVisible(true);
	}

	/**
	 * 刷新砖石数量,所有显示宝石数量的UI都应该在这里刷新数量
	 */
	public void refreshGem() {
		if (dailyGroup != null && dailyGroup.hasParent()) {
			dailyGroup.updateGem();
		} else if (VIPshop != null && VIPshop.hasParent()) {
			VIPshop.refresh();
		} else if (shop != null && shop.hasParent()) {
			shop.refresh();
		} else if (achievement != null && achievement.hasParent()
				&& achievement.isVisible()) {
			achievement.refreshGems();
		} else if (level != null && level.isVisible()) {
			level.refresh();
		} else if (playing != null && playing.isVisible()) {
			playing.refresh();
		}
	}

	/**
	 * The stored life count is replaced only while a playing screen exists.
	 */
	public void setLife(int life) {
		if (playing != null) {
			LifeCount = life;
		}
	}

	public void shieldBlock() {
		if (playing != null) {
			playing.shieldBlock();
		}
	}

	/**
	 * 时间到了 刷新UI
	 */
	@Override
	public void timeOver() {
		if (level != null) {
			level.timeOver();
		}
		if (VIPshop != null) {
			VIPshop.timeOver();
		}
		if (playing != null) {
			playing.timeOver();
		}
	}

	/**
	 * 赢
	 */
	public void win(int id) {
		// checkPlaying(true) guarantees a playing screen before the visibility check, and nothing
		// is recorded unless that screen is visible.
		checkPlaying(true);
		if (playing.isVisible()) {
			playing.win();

			// LastLock is stored as id + 1, so on the next start the constructor derives passed =
			// id for the achievement thresholds.
			if (id < ConstValue.levelSum) {
				data.unLockLevel(id + 1);
				Assets.storePref(PrefKeys.LastLock.toString(), id + 1 + "");
			}
			data.completeLevel(id);
			data.save();
			if (data.FirstWin(id)) {
				CrazyWheel.getGame().logEvent(
						CrazyWheel.FlurryEventId.Level_Complete_First,
						CrazyWheel.FlurryKey.level,
						ConstValue.realLevelId[Level.getLevelId()] + "");

				// The first win of level 1 starts the sale timer, sets FirstVIP and, if the game
				// is not yet rated, shows the rate dialog and sets the RATE status.
				if (id == 1) {
					level1Complete();
					Assets.storePref(PrefKeys.FirstVIP.toString(), true);
					if (!Assets.getPrefBoolean(PrefKeys.Rated.toString(), false)) {
						if (rate == null) {
							rate = new Rate(this);
							addActor(rate);
						} else {
							rate.setVisible(true);
						}
						playing.setStatus(Playing.GameStatus.RATE);
					}
				}
			}
		}
	}

}
