/*
 * Drives the game's libGDX lifecycle. create builds the shared SpriteBatch, Level and UI, sends
 * input to UI before Level, and starts asset loading. render clamps the frame time and keeps the
 * loading screen up until assets are ready and runtime passes five seconds; after that it updates
 * background, level, UI and achievements each frame. resume shows the loading screen again until
 * assets report loaded. Ad, video, purchase and event-logging calls go to the static
 * ClientListener, and dispose saves the accumulated play time.
 */
package com.kx.box;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.kx.box.sound.SoundManager;
import com.kx.box.ui.Addlistener;
import com.kx.box.ui.Loading;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CrazyWheel implements ApplicationListener {

	/**
	 * The constructor sets this and dispose clears it; getGame builds a new one from the static
	 * client when it is null.
	 */
	private static CrazyWheel game;

	public Level level;
	public UI ui;
	private static final String LOG_TAG = CrazyWheel.class.getSimpleName();

	private boolean isAllLoaded = false;
	/**
	 * Set by resume and cleared once assets report loaded again; while it is set, render skips
	 * game updates and only draws the loading screen.
	 */
	private boolean isReumeBack = false;
	private static SpriteBatch mBatch;
	private InputMultiplexer inputMultiplexer;
	public static boolean isSmallPhone;
	public static boolean isShowLoading;
	private Loading loading;

	private Label fps;
	/**
	 * Seconds of this session, summed from clamped frame times; it decides when loading ends and
	 * when the achievement windows are open.
	 */
	private float runtime;
	/**
	 * Play time saved from earlier sessions. create reads it and dispose adds runtime to it before
	 * storing it again.
	 */
	private long alreadyPlayTime;

	/**
	 * Server clock in milliseconds from getServerTime; while it stays zero, newAdLoaded does
	 * nothing.
	 */
	private long serverTime;

	public static ClientListener client;

	public static enum FlurryEventId {
		Coins_Out,
		Coins_Consume,
		First_Coins_Consume,
		Coins_Purchase,
		First_Coins_Purchase,
		MainMenu_Displayed_First,
		MainMenu_Play_First,
		Coins_Open,
		SaveMe_Purchased,
		Level_Play_First,
		Level_Complete_First,
		Level_Play_Replay,
		Level_Failed,
		Achievement_Complete,
		Shop_Open,
		Achievement_Open,
		DailyBonus_Open,
		LimitedOffer_Open,
		LimitedOffer_Purchase,
		Booster_Equipped;

	}

	public static enum FlurryKey {
		type, coins, day, level, maxlevel, dollars, maxLevel, nSave, name, hourleft, booster;
	}

	/**
	 * runtime is preset to 5 only for non-Android clients, so their first rendered frame already
	 * meets the five-second minimum in render.
	 */
	public CrazyWheel(ClientListener pClient) {

		game = this;

		CrazyWheel.client = pClient;
		if (client.getClientType() == ClientListener.ClientType.Android) {
			Level.isDebug = false;
		} else {
			Level.isDebug = false;
			runtime = 5;
		}

	}

	@Override
	public void create() {
		// Disposes a batch left from an earlier create, so getSpriteBatch below builds a new one.
		if (mBatch != null) {
			mBatch.dispose();
			mBatch = null;
		}
		CrazyWheel.getSpriteBatch();

		// 410400 equals 720*570, so a 480*800 screen (384000) counts as small and 720*1280
		// (921600) does not.
		long screenPixels = Gdx.graphics.getWidth() * Gdx.graphics.getHeight();
		if (screenPixels <= 410400) {
			isSmallPhone = true;
		} else {
			isSmallPhone = false;
		}
		if (client.isI9100()) {
			SoundManager.setMaxPlaySounds(1);
		} else {
			SoundManager.setMaxPlaySounds(4);
		}
		level = new Level(this);
		ui = new UI(level, this);
		inputMultiplexer = new InputMultiplexer();
		// UI is added first, so it sees each input event before Level and can consume it.
		inputMultiplexer.addProcessor(ui);
		inputMultiplexer.addProcessor(level);
		Gdx.input.setInputProcessor(inputMultiplexer);
		Gdx.input.setCatchBackKey(true);
		Assets.loadAll();
		loading = new Loading();
		isShowLoading = true;
		alreadyPlayTime = Assets.getPrefLong("alreadyPlayTime");
		Gdx.app.setLogLevel(Application.LOG_NONE);

	}

	@Override
	public void dispose() {
		if (level != null) {
			level.dispose();
		}
		if (ui != null) {
			ui.dispose();
		}
		if (loading != null) {
			loading.dispose();
		}
		mBatch.dispose();
		mBatch = null;
		isShowLoading = false;
		game = null;
		client = null;
		// The compound assignment converts the sum back to long, which drops the fractional
		// seconds of the total before it is stored.
		alreadyPlayTime += runtime;
		Assets.storePref("alreadyPlayTime", alreadyPlayTime);
		Assets.dispose();

	}

	public static void error(String message) {
		Gdx.app.error(LOG_TAG, message);
	}

	/**
	 * Returns the singleton, building a new instance with the current static client when none
	 * exists.
	 */
	public static CrazyWheel getGame() {
		if (game == null) {
			game = new CrazyWheel(client);
		}
		return game;
	}

	/**
	 * Builds the shared batch lazily; create and dispose both reset it to null.
	 */
	public static SpriteBatch getSpriteBatch() {
		if (mBatch == null) {
			mBatch = new SpriteBatch();
		}
		return mBatch;
	}

	public static void log(String message) {
		Gdx.app.log(LOG_TAG, message);
	}

	private void cheat() {
		Assets.storePref("gems", 999999);
		for (int i = 1; i <= ConstValue.levelSum; i++) {
			ui.getUis().cheat(i);
		}
	}

	private void initGame() {
		ui.gotoMain();
		CrazyWheel.showFullScreen(false);
	}

	@Override
	public void pause() {
		Gdx.graphics.requestRendering();
	}


	@Override
	public void render() {
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		float deltaTime = Gdx.graphics.getDeltaTime();
		SoundManager.flush();
		// Caps a frame at 0.1 s, so a long stall such as a 0.5 s frame advances runtime and the
		// game by only 0.1.
		if (deltaTime > 0.1f)
			deltaTime = 0.1f;
		runtime += deltaTime;
		// Runs once, when assets are loaded and runtime exceeds 5 s. initAsset, afterLoading and
		// gotoMain then run in that order, and isAllLoaded stops this branch from repeating.
		if (!isAllLoaded && Assets.isAllLoaded()) {
			if (runtime > 5) {
				isAllLoaded = true;
				Assets.initAsset();
				isShowLoading = false;
				loading.afterLoading();
				initGame();

			}
		}
		// After a resume, the loading screen hides as soon as assets report loaded again.
		if (isReumeBack && Assets.isAllLoaded()) {
			isShowLoading = false;
			isReumeBack = false;
		}
		if (isAllLoaded && !isReumeBack) {
			ui.updatebg(deltaTime);
			level.update(deltaTime);
			ui.update(deltaTime);
			ui.updateACH(deltaTime);

			// Checks achievement 1 on every frame while this session's runtime is between 300 and
			// 360 seconds.
			if (runtime > 300 && runtime < 360)
				ui.getUis().checkAch(1);

			// Achievement 2 window: stored plus current play time between 3600 and 3660 seconds.
			// For example, 3500 stored plus 120 of runtime gives 3620, which triggers it.
			if (runtime + alreadyPlayTime > 60 * 60
					&& runtime + alreadyPlayTime < 61 * 60)
				ui.getUis().checkAch(2);

		}
		// Draws with the UI camera's projection. ui.updateACH also runs here, so achievements keep
		// updating during loading.
		if (isShowLoading) {

			mBatch.setProjectionMatrix(ui.getCamera().combined);
			mBatch.setColor(Color.WHITE);
			mBatch.begin();
			loading.act(deltaTime);
			loading.draw(mBatch, 1);
			mBatch.end();
			ui.updateACH(deltaTime);
		}
	}

	@Override
	public void resize(int width, int height) {
		if (ui != null)
			ui.resize(width, height);
	}

	@Override
	public void resume() {
		isShowLoading = true;
		isReumeBack = true;

	}

	public boolean checkAdEnable() {
		return true;
	}

	public void showMoreGame() {
		client.showMoreGame();
	}

	/**
	 * This method and the three below forward to the client only while the ADFree preference is
	 * false or absent.
	 */
	public static void showFullScreen(boolean removeable) {
		if (Assets.getPrefBoolean(Assets.PrefKeys.ADFree.toString(), false) == false) {
			client.showFullScreen(removeable);
		}
	}

	public static void hideFullScreen() {
		if (Assets.getPrefBoolean(Assets.PrefKeys.ADFree.toString(), false) == false) {
			client.hideFullScreen();
		}
	}

	public static void showFeatrueView() {
		if (Assets.getPrefBoolean(Assets.PrefKeys.ADFree.toString(), false) == false) {
			client.showFeatrueView();
		}
	}

	public static void closeFeatrueView() {
		if (Assets.getPrefBoolean(Assets.PrefKeys.ADFree.toString(), false) == false) {
			client.closeFeatrueView();
		}
	}

	/**
	 * Sets every video button to the "an" region and stops its actions before the client shows a
	 * video ad. Nothing happens when no client is set.
	 */
	public static void pressVideoButton() {
		if (client != null) {
			if (UI.buttonsArray != null && UI.buttonsArray.size != 0) {
				for (Image im : UI.buttonsArray) {
					im.setDrawable(new TextureRegionDrawable(new TextureRegion(
							Assets.findRegion("an"))));
					im.clearActions();
				}
			}
			client.showVideoAd();
		}
	}

	public void gaveReward() {
		ui.getUis().gaveReward();
	}

	/**
	 * Lights the video buttons with the "liang" region and an effect. This happens only after
	 * server time is known, and only when the stored ad day differs from the server's day of year
	 * or fewer than two ads have been counted today.
	 */
	public void newAdLoaded() {
		if (serverTime != 0) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(serverTime);
			int serverDay = cal.get(Calendar.DAY_OF_YEAR);
			int currentCount = Assets.getPrefInt("TodayAdCount");
			if (Assets.getPrefInt("LastAdDay") != serverDay || currentCount < 2) {
				if (UI.buttonsArray != null && UI.buttonsArray.size != 0
						&& Assets.findRegion("liang") != null) {
					for (Image im : UI.buttonsArray) {
						im.setDrawable(new TextureRegionDrawable(
								new TextureRegion(Assets.findRegion("liang"))));
						Addlistener.addEffect(im);
						im.setVisible(true);
					}
				}
			}
		}
	}

	/**
	 * On a new server day of year, records that day and resets the daily ad count, then lights the
	 * video buttons if an ad is already ready. A matching day of year in a different year counts
	 * as the same day.
	 */
	public void getServerTime(long millis) {
		if (Gdx.app != null) {
			if (Assets.getPref() != null) {
				this.serverTime = millis;
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(serverTime);
				int serverDay = cal.get(Calendar.DAY_OF_YEAR);
				if (Assets.getPrefInt("LastAdDay") != serverDay) {
					Assets.storePref("LastAdDay", serverDay);
					Assets.storePref("TodayAdCount", 0);

					if (client.isAdReadyToDisplay()) {
						if (UI.buttonsArray != null && UI.buttonsArray.size != 0) {
							for (Image im : UI.buttonsArray) {
								im.setDrawable(new TextureRegionDrawable(
										new TextureRegion(Assets
												.findRegion("liang"))));
								Addlistener.addEffect(im);
								im.setVisible(true);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Ignored when no client is set.
	 */
	public static void purchase(int index) {
		if (client != null)
			client.purchase(index);
	}

	public void logEvent(FlurryEventId eventId) {
		client.logEvent(eventId.toString());
	}

	/**
	 * Each overload puts its key/value pairs into a map under the key names; if a key is repeated,
	 * only the last value is kept.
	 */
	public void logEvent(FlurryEventId eventId, FlurryKey k1, String	v1) {
		Map<String, String> eventParams = new HashMap<String, String>();
		eventParams.put(k1.toString(), v1);
		client.logEvent(eventId.toString(), eventParams);
	}

	public void logEvent(FlurryEventId eventId, FlurryKey k1, String v1,
			FlurryKey k2, String v2) {
		Map<String, String> eventParams = new HashMap<String, String>();
		eventParams.put(k1.toString(), v1);
		eventParams.put(k2.toString(), v2);

		client.logEvent(eventId.toString(), eventParams);
	}

	public void logEvent(FlurryEventId eventId, FlurryKey k1, String v1,
			FlurryKey k2, String v2, FlurryKey k3, String v3) {
		Map<String, String> eventParams = new HashMap<String, String>();
		eventParams.put(k1.toString(), v1);
		eventParams.put(k2.toString(), v2);
		eventParams.put(k3.toString(), v3);

		client.logEvent(eventId.toString(), eventParams);
	}

	public void logEvent(FlurryEventId eventId, FlurryKey k1, String v1,
			FlurryKey k2, String v2, FlurryKey k3, String v3, FlurryKey k4,
			String v4) {
		Map<String, String> eventParams = new HashMap<String, String>();
		eventParams.put(k1.toString(), v1);
		eventParams.put(k2.toString(), v2);
		eventParams.put(k3.toString(), v3);
		eventParams.put(k4.toString(), v4);

		client.logEvent(eventId.toString(), eventParams);
	}
}
