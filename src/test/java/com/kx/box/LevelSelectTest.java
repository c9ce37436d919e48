/*
 * Checks the level-select screen in the running app: a locked level ignores taps, and a won level
 * keeps its tick and best time over a restart and opens the next one. Drags turn pages up to the
 * last slot, which opens a more-levels panel. The WorkoutG booster card showing marks a level
 * being entered.
 */
package com.kx.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kx.box.ui.LevelSelect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
	private static Group button(int level) {
		return Driver.find("level" + level);
	}

	/**
	 * Completed means the button's done mark is visible and its best label reads like 00:07.42:
	 * two digits, colon, two digits, dot, two digits.
	 */
	private static boolean completedWithTime(int level) {
		return button(level).findActor("done").isVisible()
				&& ((Label) button(level).findActor("best")).getText().toString().matches("\\d\\d:\\d\\d\\.\\d\\d");
	}

	@Test
	public void levelsUnlockAsTheyAreWon() {
		Driver app = Driver.start();
		app.back();
		app.tap("playButton");
		app.tap(button(2));
		assertTrue("a locked level does nothing", Driver.shown("title_selectlevel"));
		app.tap(button(1));
		assertTrue("level 1 is open on a new install", Driver.shown("WorkoutG"));

		app.tap("start");
		app.frames(2000);
		// Wins level 1 through UIS directly instead of riding it to the end.
		Driver.uis().win(1);
		app.frames(100);
		Driver.uis().pressGameLevels();
		app.frames(100);
		assertTrue("level 1 shows completed with its time", completedWithTime(1));
		assertFalse(button(2).findActor("done").isVisible());

		// A fresh start reads only what was stored, so the tick checked below comes from
		// preferences.
		app.stop();
		app = Driver.start();
		app.back();
		app.back(); // the daily bonus, open at the start once a level is won
		app.tap("playButton");
		assertTrue("the record outlives a restart", completedWithTime(1));
		app.tap(button(2));
		assertTrue("level 2 is open after level 1 is won", Driver.shown("WorkoutG"));
	}

	@Test
	public void pagesScrollAndTheLastSlotShowsMoreLevels() {
		Driver app = Driver.start();
		app.back();
		app.tap("playButton");
		LevelSelect select = (LevelSelect) Driver.find("title_selectlevel").getParent().getParent();
		// The dots group is taken as the child placed just after Achievements, and its last child
		// is the marker whose x follows the page.
		Group dots = (Group) select.getChildren().get(select.getChildren().indexOf(Driver.find("Achievements"), true) + 1);
		float dot = dots.getChildren().peek().getX();
		// A leftward drag of 250 at height 260, from x 600 to x 350.
		app.drag(600, 260, 350, 260);
		assertEquals("a drag moves to the next page", 1, select.getInWhichPage());
		assertTrue("and its dot", dots.getChildren().peek().getX() > dot);
		app.drag(600, 260, 350, 260);
		app.drag(600, 260, 350, 260);
		// Pages count from 0, so three drags reach page 3.
		assertEquals(3, select.getInWhichPage());
		// levelSum plus one is the slot after the last level.
		app.tap(button(ConstValue.levelSum + 1));
		assertTrue("the last slot shows the more-levels panel", Driver.shown("waiting"));
		app.tap("waiting");
		assertFalse("its button closes it", Driver.shown("waiting"));
		assertTrue(Driver.shown("title_selectlevel"));
	}
}
