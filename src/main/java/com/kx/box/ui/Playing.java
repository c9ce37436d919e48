/*
 * Runs the play screen as five child groups whose visibility follows two fields. One is started,
 * set once startLevel has charged gems for the chosen boosters. The other is status, which only
 * setStatus assigns. Each button's TouchEvent forwards to the UIS given at construction. The game
 * drives the rest by calling lose, win, saveMeSucceed and the booster icon methods. refresh(true)
 * puts the screen back to the booster choice for a new level, and act rewrites the HUD clock every
 * frame while isplaying holds.
 */
package com.kx.box.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kx.box.Assets;
import com.kx.box.ConstValue;
import com.kx.box.CrazyWheel;
import com.kx.box.Level;
import com.kx.box.ui.group.LoseGroup;
import com.kx.box.ui.group.PauseGroup;
import com.kx.box.ui.group.PlayingGroup;
import com.kx.box.ui.group.StartGroup;
import com.kx.box.ui.group.TapToStartGroup;

/**
 * The play screen: the boosters before the start, the controls and time while riding, and the
 * pause, lose (save-me) and win screens.
 */
public class Playing extends Group {
	/**
	 * PASUE is the paused status; for RATE, setStatus hides every child except the tap-to-start
	 * screen, and that one only before the start.
	 */
	public enum GameStatus {
		PASUE, PLAYING, WIN, LOSE, RATE
	}

	/**
	 * Index 0 to 2 means the same booster here, in ICONS, COSTS, chosen and VIPShop.VIP, and each
	 * name is the stem of that card's actor names: name+"G", name+"a"/"b", "s"+name,
	 * lowercase+"Info" and lowercase+"Cast".
	 */
	private static final String[] CARDS = { "Workout", "Tuneup", "Shield" };
	private static final String[] ICONS = { "workOutIcon", "tuneupIcon", "shieldIcon" };
	/**
	 * Gems charged at the start for each chosen booster that is not VIP.
	 */
	private static final int[] COSTS = { ConstValue.workOutCast, ConstValue.tuneCast, ConstValue.shieldCast };

	/**
	 * Static, so it lives across Playing instances; the save-me price shown is gemCast times 2 to
	 * this power, and the constructor puts it back to 0.
	 */
	public static int SaveMeCount;
	/** Set while a save-me or shop press is under way, so it cannot land twice. */
	public boolean ifTouchForce;

	private final UIS press;
	private final LevelData data;
	private final TapToStartGroup tapToStart = new TapToStartGroup();
	private final PlayingGroup hud = new PlayingGroup();
	private final PauseGroup pause = new PauseGroup();
	private final LoseGroup lose = new LoseGroup();
	private final StartGroup win = new StartGroup();
	/**
	 * Booster choices on the tap-to-start screen, cleared by refresh(true).
	 */
	private final boolean[] chosen = new boolean[3];
	private GameStatus status = GameStatus.PLAYING;
	/**
	 * False until startLevel succeeds; while false the tap-to-start screen shows and the HUD does
	 * not.
	 */
	private boolean started;

	public Playing(final UIS press, LevelData data) {
		this.press = press;
		this.data = data;
		// Scene2d draws children in the order added, so the HUD lies under the four overlays.
		addActor(hud);
		addActor(tapToStart);
		addActor(pause);
		addActor(lose);
		addActor(win);
		initTapToStart();
		initHud();
		on(pause, "resume", new TouchEvent() {
			@Override
			void touchDown() {
				press.pressGameResume();
				setStatus(GameStatus.PLAYING);
			}
		});
		// Menu.showSound runs again after each toggle so the icon follows the music state.
		final Image sound = pause.findActor("sound");
		Menu.showSound(sound);
		on(pause, "sound", new TouchEvent() {
			@Override
			void touchDown() {
				// Asks for the opposite of the music state read now.
				press.pressMusicForPlaying(!Assets.isMusicOn());
				Menu.showSound(sound);
			}
		});
		initLose();
		on(win, "Button", new TouchEvent() {
			@Override
			void touchDown() {
				press.pressGameNext();
			}
		});
		// These three calls come last because they read and set labels on the groups built above;
		// refresh(true) also sets the first status.
		checkLevel1();
		reSetSaveMeCount();
		refresh(true);
	}

	/**
	 * The named actor must be an Image, or the cast throws ClassCastException.
	 */
	private static void on(Group group, String name, TouchEvent event) {
		Addlistener.addlistener((Image) group.findActor(name), event);
	}

	/** Seconds as "mm:ss.cc". */
	public static String formatTime(float seconds) {
		// Truncates to hundredths; e.g. 83.456 s gives 8345 centis, so 8345/6000 = 1, 8345/100 %
		// 60 = 23 and 8345 % 100 = 45, which yields "01:23.45".
		int centis = (int) (seconds * 100);
		return String.format("%02d:%02d.%02d", centis / 6000, centis / 100 % 60, centis % 100);
	}

	private static Level level() {
		return CrazyWheel.getGame().level;
	}

	private static boolean isVIP(int booster) {
		return Assets.getPrefBoolean(VIPShop.VIP[booster], false);
	}

	private void initTapToStart() {
		for (int i = 0; i < 3; i++) {
			// A final copy for the anonymous listeners, which cannot capture the loop counter.
			final int booster = i;
			final Group card = tapToStart.findActor(CARDS[i] + "G");
			final Group info = tapToStart.findActor(CARDS[i].toLowerCase() + "Info");
			final Actor emblem = tapToStart.findActor("s" + CARDS[i]);
			// A disabled emblem takes no hits, so touches reach the card beneath it.
			emblem.setTouchable(Touchable.disabled);
			info.setVisible(false);
			// Both faces toggle the choice, since face a shows while unchosen and face b while
			// chosen.
			for (String face : new String[] { "a", "b" }) {
				on(card, CARDS[i] + face, new TouchEvent() {
					@Override
					void touchDown() {
						chosen[booster] = !chosen[booster];
						showCard(booster);
					}
				});
			}
			on(card, "info" + (i + 1), new TouchEvent() {
				@Override
				void touchDown() {
					// The emblem hides while the info panel is in use and shows again when the
					// panel's own button hands back to the card.
					emblem.setVisible(false);
					Addlistener.addEvent(card, info);
				}
			});
			on(info, CARDS[i], new TouchEvent() {
				@Override
				void touchDown() {
					emblem.setVisible(true);
					Addlistener.addEvent(info, card);
				}
			});
		}
		on(tapToStart, "shop", new TouchEvent() {
			@Override
			void touchDown() {
				press.pressStartShop();
			}
		});
		on(tapToStart, "start", new TouchEvent() {
			@Override
			void touchDown() {
				startLevel();
			}
		});
	}

	/**
	 * Repaints one card from chosen and its VIP pref; e.g. a VIP booster that is chosen shows face
	 * b, the hook and free_orange, and hides its price.
	 */
	private void showCard(int booster) {
		Group card = tapToStart.findActor(CARDS[booster] + "G");
		boolean free = isVIP(booster);
		card.findActor(CARDS[booster] + "a").setVisible(!chosen[booster]);
		card.findActor(CARDS[booster] + "b").setVisible(chosen[booster]);
		card.findActor("hook" + (booster + 1)).setVisible(chosen[booster]);
		card.findActor(CARDS[booster].toLowerCase() + "Cast").setVisible(!free);
		card.findActor("free_blue").setVisible(free && !chosen[booster]);
		card.findActor("free_orange").setVisible(free && chosen[booster]);
	}

	/** Pays the chosen boosters that are not free and starts, or opens the shop. */
	private void startLevel() {
		// Example: Workout and Shield chosen with Shield owned as VIP gives cost = workOutCast.
		int cost = 0;
		for (int i = 0; i < 3; i++) {
			if (chosen[i] && !isVIP(i))
				cost += COSTS[i];
		}
		// If costGem refuses, pressProps runs and nothing starts; the choices stay as they were.
		if (!Assets.costGem(cost)) {
			press.pressProps();
			return;
		}
		for (int i = 0; i < 3; i++) {
			hud.findActor(ICONS[i]).setVisible(chosen[i]);
			if (chosen[i])
				CrazyWheel.getGame().logEvent(CrazyWheel.FlurryEventId.Booster_Equipped,
						CrazyWheel.FlurryKey.booster, CARDS[i]);
		}
		// started must be true before setStatus so that it hides the tap-to-start screen and shows
		// the HUD.
		started = true;
		setStatus(GameStatus.PLAYING);
		press.pressPlayingScreenGameStart(chosen[0], chosen[1], chosen[2]);
		// Updates the gem labels after the charge.
		refresh();
	}

	private void initHud() {
		on(hud, "pause", new TouchEvent() {
			@Override
			void touchDown() {
				setStatus(GameStatus.PASUE);
			}
		});
		// Control index 0 is left, 1 is right and anything else is jump.
		hold("leftBig", 0);
		hold("rightBig", 1);
		hold("jumpBig", 2);
	}

	/** A control that presses while it is held and releases when it is let go. */
	private void hold(String name, final int control) {
		// touchDown is empty: the move is sent from the touchUp callback, and UP sends
		// PressLeftAndRightUp for left and right only, so jump has no release call.
		Addlistener.addlistener(false, hud.findActor(name), false, new TouchEvent() {
			@Override
			void touchDown() {
			}

			@Override
			public void touchUp() {
				if (control == 0)
					press.pressLeft();
				else if (control == 1)
					press.pressRight();
				else
					press.pressJump();
			}

			@Override
			public void UP() {
				if (control != 2)
					press.PressLeftAndRightUp();
			}
		}, false);
	}

	private void initLose() {
		// The lose and pause screens share replay and levels.
		for (Group screen : new Group[] { lose, pause }) {
			on(screen, "replay", new TouchEvent() {
				@Override
				void touchDown() {
					press.pressGameReplay();
					// The reset returns this screen to the booster choice for the replayed level.
					refresh(true);
				}
			});
			on(screen, "levels", new TouchEvent() {
				@Override
				void touchDown() {
					press.pressGameLevels();
				}
			});
		}
		on(lose, "shop", new TouchEvent() {
			@Override
			void touchDown() {
				// ifTouchForce stays set until refresh(true) or saveMeSucceed clears it, so
				// repeated shop or save-me presses do nothing before then.
				if (!ifTouchForce) {
					ifTouchForce = true;
					press.pressGameShop();
				}
			}
		});
		on((Group) lose.findActor("saveMeGroup"), "saveMe", new TouchEvent() {
			@Override
			void touchDown() {
				if (!ifTouchForce) {
					ifTouchForce = true;
					press.pressGameSaveMe();
				}
			}
		});
		on((Group) lose.findActor("vButton"), "saveMe2", new TouchEvent() {
			@Override
			void touchDown() {
				// Records whether an ad was ready before the video button is handled.
				UIS.pressSaveMe = CrazyWheel.client.isAdReadyToDisplay();
				CrazyWheel.pressVideoButton();
			}
		});
		on(lose, "vipShop", new TouchEvent() {
			@Override
			void touchDown() {
				press.pressVIPShop(UIS.WHO_PRESS_SHOP_CLOSE.LOSE);
			}
		});
	}

	public static void reSetSaveMeCount() {
		SaveMeCount = 0;
	}

	public boolean isplaying() {
		// status is already PLAYING during the booster choice, so started is needed to tell the
		// two apart.
		return started && status == GameStatus.PLAYING;
	}

	public void setStatus(GameStatus status) {
		this.status = status;
		// The pause button comes through here, so pressPause fires on every change to PASUE.
		if (status == GameStatus.PASUE)
			press.pressPause();
		tapToStart.setVisible(!started);
		// The HUD stays under the pause screen, but not under the lose or win screen.
		hud.setVisible(started && (status == GameStatus.PLAYING || status == GameStatus.PASUE));
		pause.setVisible(status == GameStatus.PASUE);
		lose.setVisible(status == GameStatus.LOSE);
		win.setVisible(status == GameStatus.WIN);
		// Best times are stored in milliseconds, hence the division by 1000f before formatting.
		if (status == GameStatus.LOSE) {
			((Label) lose.findActor("time")).setText("TIME : " + formatTime(level().getTime()));
			((Label) lose.findActor("best")).setText("BEST : " + formatTime(data.getBestTime(Level.getLevelId()) / 1000f));
		} else if (status == GameStatus.WIN) {
			((Label) win.findActor("besttime")).setText("BEST TIME : " + formatTime(data.getBestTime(Level.getLevelId()) / 1000f));
		}
	}

	public void refresh() {
		refresh(false);
	}

	/** Shows the gems and the save-me price; with reset, also a fresh screen for a new level. */
	public void refresh(boolean reset) {
		// With reset, started turns false before setStatus(PLAYING), so only the tap-to-start
		// screen shows.
		if (reset) {
			started = false;
			ifTouchForce = false;
			for (int i = 0; i < 3; i++) {
				chosen[i] = false;
				showCard(i);
				hud.findActor(ICONS[i]).setVisible(false);
			}
			hud.findActor("shieldBlockIcon").setVisible(false);
			((Label) hud.findActor("time")).setText(formatTime(0));
			((Label) tapToStart.findActor("levelid")).setText(ConstValue.realLevelId[Level.getLevelId()] + "");
			((Label) tapToStart.findActor("besttime")).setText("BEST TIME : " + formatTime(data.getBestTime(Level.getLevelId()) / 1000f));
			// Runs after the labels above are set, so the screen is shown already filled in.
			setStatus(GameStatus.PLAYING);
		}
		((Label) tapToStart.findActor("gems")).setText(Assets.getGem() + "");
		((Label) lose.findActor("gems")).setText(Assets.getGem() + "");
		((Label) ((Group) lose.findActor("saveMeGroup")).findActor("gemCost")).setText(
				"X" + (int) (ConstValue.gemCast * Math.pow(2, SaveMeCount)));
	}

	@Override
	public void act(float delta) {
		// Actions run first, then the clock reads the level's time only while riding, so it
		// freezes on pause, lose and win.
		super.act(delta);
		if (isplaying())
			((Label) hud.findActor("time")).setText(formatTime(level().getTime()));
	}

	public void clearGroup() {
		clearActions();
		clear();
	}

	public void checkLevel1() {
		// A LastLock pref above its default of 1 shows the VIP shop button on the lose screen; the
		// sale badge also needs the same pref test as VIPShop.onSale.
		boolean won = Assets.getPrefInt(Assets.PrefKeys.LastLock.toString(), 1) > 1;
		lose.findActor("vipShop").setVisible(won);
		lose.findActor("sale").setVisible(won && Assets.getPrefBoolean(Assets.PrefKeys.Sales.toString(), true)
				&& !Assets.getPrefBoolean(Assets.PrefKeys.AllBuy.toString(), false));
	}

	public void AllBuy() {
		lose.findActor("sale").setVisible(false);
	}

	public void timeOver() {
		lose.findActor("sale").setVisible(false);
	}

	public void showAD() {
		CrazyWheel.showFullScreen(true);
	}

	public void addLife() {
		hud.findActor("workOutIcon").setVisible(true);
	}

	public void minusLife() {
		hud.findActor("workOutIcon").setVisible(false);
	}

	public void shieldBlock() {
		hud.findActor("shieldIcon").setVisible(false);
		hud.findActor("shieldBlockIcon").setVisible(true);
	}

	public void lose() {
		CrazyWheel.getGame().logEvent(CrazyWheel.FlurryEventId.Level_Failed, CrazyWheel.FlurryKey.level,
				ConstValue.realLevelId[Level.getLevelId()] + "");
		// refresh runs first so the gem count and save-me price are current when the lose screen
		// appears.
		refresh();
		setStatus(GameStatus.LOSE);
	}

	public void saveMeSucceed() {
		ifTouchForce = false;
		// started stays true, so this brings back the HUD and the clock.
		setStatus(GameStatus.PLAYING);
	}

	/** Stores this try's time as the level's best if it is shorter, then shows the win. */
	public void win() {
		// Seconds × 1000 truncated to long, e.g. 12.3456 s stores 12345; storing before setStatus
		// lets the win label read the new best.
		data.setBestTime((long) (level().getTime() * 1000), Level.getLevelId());
		setStatus(GameStatus.WIN);
		// Levels 4, 8, ... 24 passed are achievements 4 to 9.
		if (Level.getLevelId() % 4 == 0)
			press.checkAch(Level.getLevelId() / 4 + 3);
	}
}
