/*
 * The main Stage on an 800x480 stretched viewport, drawn in three calls: updatebg paints the
 * background, update acts and draws the UIS screens, and updateACH draws the achievement stage. It
 * implements UIPress, so UIS forwards presses here. Riding controls, pause, resume, replay, next
 * and save-me go to the Level, and most other presses do nothing here. getUis returns null until
 * gotoMain has run. buyGoldSuccess posts its work to the render thread.
 */
package com.kx.box;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.kx.box.ui.Shop;
import com.kx.box.ui.UIPress;
import com.kx.box.ui.UIS;

/**
 * The screen's stage, laid out on 800x480: a background, the screens of UIS and, on a second
 * stage, the achievement banner. It takes the presses that UIS hands on and gives them to the
 * level.
 */
public class UI extends Stage implements UIPress {
	/** The video buttons of every screen, lit or dimmed together. */
	public static Array<Image> buttonsArray = new Array<Image>();

	private final Level level;
	private final CrazyWheel game;
	private final Stage achStage;
	private UIS uis;

	public UI(Level level, CrazyWheel game) {
		super(new StretchViewport(800, 480), CrazyWheel.getSpriteBatch());
		this.level = level;
		this.game = game;
		// The banner stage shares the viewport and batch, so it is laid out on the same 800x480
		// coordinates.
		achStage = new Stage(getViewport(), getBatch());
		// A new array replaces the static one, so buttons kept by an earlier UI are dropped.
		buttonsArray = new Array<Image>();
	}

	public static void buyGoldSuccess(final int productId) {
		// postRunnable runs the body on the render thread at the next frame, where the prefs and
		// actors are changed.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				CrazyWheel game = CrazyWheel.getGame();
				// productId indexes Shop.PACKS; an index outside it throws inside the runnable.
				Assets.addGem(Shop.PACKS[productId]);
				game.logEvent(CrazyWheel.FlurryEventId.Coins_Purchase, CrazyWheel.FlurryKey.coins,
						Shop.PACKS[productId] + "");
				// Before gotoMain there is no UIS to refresh; the gems are stored anyway.
				if (game.ui != null && game.ui.uis != null)
					game.ui.uis.refreshGem();
			}
		});
	}

	public UIS getUis() {
		return uis;
	}

	public void gotoMain() {
		// Each call builds a fresh UIS, which getUis then returns.
		uis = new UIS(this, achStage);
		addActor(uis);
	}

	public void updatebg(float delta) {
		// The batch is shared with the stages, so the viewport and projection are set again before
		// drawing the background.
		getViewport().apply();
		Batch batch = getBatch();
		batch.setProjectionMatrix(getCamera().combined);
		batch.begin();
		// findRegion returns null before initAsset, so this must run only after the assets are in.
		batch.draw(Assets.findRegion("background"), 0, 0, 800, 480);
		batch.end();
	}

	public void update(float delta) {
		act(delta);
		draw();
	}

	public void updateACH(float delta) {
		achStage.act(delta);
		achStage.draw();
	}

	public void resize(int width, int height) {
		// The true argument centres the camera on the 800x480 world.
		getViewport().update(width, height, true);
	}

	@Override
	public boolean keyDown(int keyCode) {
		// Android back and desktop escape both go to UIS.Back, and the key is consumed even when
		// no UIS exists yet.
		if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE) {
			if (uis != null)
				uis.Back();
			return true;
		}
		return super.keyDown(keyCode);
	}

	@Override
	public void dispose() {
		buttonsArray.clear();
		achStage.dispose();
		if (uis != null)
			uis.dispose();
		super.dispose();
	}

	@Override
	public void AllBuy() {
	}

	@Override
	public void DailyClose() {
	}

	@Override
	public void PressLeftAndRightUp() {
		// Releasing either side button sets the level's direction to 0, after which friction slows
		// the bike.
		level.release();
	}

	@Override
	public void VIPShopClose() {
	}

	@Override
	public void checkAch(int id) {
	}

	@Override
	public void completeAch(int id) {
	}

	@Override
	public void goToLevel(int levelId) {
		level.load(levelId);
	}

	@Override
	public void pressAchievementClose() {
	}

	@Override
	public void pressAchievements(UIS.WHO_PRESS_SHOP_CLOSE who) {
	}

	@Override
	public void pressDailyBonus(UIS.WHO_PRESS_SHOP_CLOSE who) {
	}

	@Override
	public void pressGameLevels() {
		level.leave();
	}

	@Override
	public void pressGameNext() {
		// Uses the static id of the last load, e.g. after level 3 it loads level 4.
		level.load(Level.getLevelId() + 1);
	}

	@Override
	public void pressGameReplay() {
		level.load(Level.getLevelId());
	}

	@Override
	public void pressGameResume() {
		level.setPaused(false);
	}

	@Override
	public void pressGameSaveMe() {
		// revive restores a single life and resumes the ride past the spike.
		level.revive();
	}

	@Override
	public void pressGameShop() {
	}

	@Override
	public void pressGemBuy(int productIndex, int price) {
	}

	@Override
	public void pressJump() {
		level.jump();
	}

	@Override
	public void pressLeft() {
		level.steer(-1);
	}

	@Override
	public void pressLevelBack() {
	}

	@Override
	public void pressMoreGame() {
		game.showMoreGame();
	}

	@Override
	public void pressMusic(boolean isOn) {
	}

	@Override
	public void pressMusicForPlaying(boolean isOn) {
	}

	@Override
	public void pressPause() {
		level.setPaused(true);
	}

	@Override
	public void pressPlayingScreenGameStart(boolean workout, boolean tuneup, boolean shield) {
		level.start(workout, tuneup, shield);
	}

	@Override
	public void pressPropVIPShop(int id) {
	}

	@Override
	public void pressProps() {
	}

	@Override
	public void pressQuitNO() {
	}

	@Override
	public void pressQuitYes() {
	}

	@Override
	public void pressRateClose() {
	}

	@Override
	public void pressRateYes() {
	}

	@Override
	public void pressRight() {
		level.steer(1);
	}

	@Override
	public void pressShop() {
	}

	@Override
	public void pressShopClose() {
	}

	@Override
	public void pressStartShop() {
	}

	@Override
	public void pressVIPShop(UIS.WHO_PRESS_SHOP_CLOSE who) {
	}

	@Override
	public void pressmainMenuPlay() {
	}

	@Override
	public void timeOver() {
	}
}
