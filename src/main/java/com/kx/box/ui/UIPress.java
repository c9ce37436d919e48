/*
 * Declares the callbacks that the screens fire through the UIS they are given, all as void methods
 * with no result. Arguments carry the detail that a screen knows: a level or achievement id, a
 * booster index, the music state, or a WHO_PRESS_SHOP_CLOSE value for the screen that opened a
 * dialog.
 */
package com.kx.box.ui;

/**
 * Every press that a screen can make; UIS handles them and hands them on to the game.
 */
public interface UIPress {
	void AllBuy();

	void DailyClose();

	void PressLeftAndRightUp();

	void VIPShopClose();

	void checkAch(int id);

	void completeAch(int id);

	void goToLevel(int levelId);

	void pressAchievementClose();

	void pressAchievements(UIS.WHO_PRESS_SHOP_CLOSE who);

	void pressDailyBonus(UIS.WHO_PRESS_SHOP_CLOSE who);

	void pressGameLevels();

	void pressGameNext();

	void pressGameReplay();

	void pressGameResume();

	void pressGameSaveMe();

	void pressGameShop();

	/**
	 * Shop passes the pack's index and its gem count in price.
	 */
	void pressGemBuy(int productIndex, int price);

	void pressJump();

	void pressLeft();

	void pressLevelBack();

	void pressMoreGame();

	void pressMusic(boolean isOn);

	void pressMusicForPlaying(boolean isOn);

	void pressPause();

	/**
	 * Flags arrive in the play screen's booster order.
	 */
	void pressPlayingScreenGameStart(boolean workout, boolean tuneup, boolean shield);

	/**
	 * The booster index whose purchase lacked gems.
	 */
	void pressPropVIPShop(int id);

	void pressProps();

	void pressQuitNO();

	void pressQuitYes();

	void pressRateClose();

	void pressRateYes();

	void pressRight();

	void pressShop();

	void pressShopClose();

	void pressStartShop();

	void pressVIPShop(UIS.WHO_PRESS_SHOP_CLOSE who);

	void pressmainMenuPlay();

	void timeOver();
}
