/*
 * Runs a passing level with Robolectric and checks the achievement state pref: 1 is not reached, 2
 * is ready to claim and 3 is claimed. It also checks the completion banner event, the red point on
 * the menu, and that claiming pays once. A start with all three boosters moves achievement 17 from
 * 1 to 2.
 */
package com.kx.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AchievementTest {
	/**
	 * Reads an achievement's state pref; it is 1 when never stored.
	 */
	private static int state(int id) {
		return Assets.getPrefInt(Assets.PrefKeys.Achelement.toString() + id, 1);
	}

	@Test
	public void reachedAchievementsAreClaimedOnce() {
		Driver app = Driver.start("gems", "100", "LastLock", "4");
		app.back();
		app.back();
		LevelTest.play(app, 4, "Tuneup");
		// Clears logged events so the banner check sees only this ride's events.
		FlurryAgent.events.clear();
		app.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
		LevelTest.rideUntil(app, 2000);
		assertEquals("passing level 4 sets achievement 4 to claim", 2, state(4));
		assertTrue("and shows its banner", FlurryAgent.events.contains("Achievement_Complete"));
		Driver.uis().pressGameLevels();
		app.frames(100);
		assertTrue("the red point shows", Driver.shown("AchredPoint"));

		app.tap("Achievements");
		ScrollPane pane = (ScrollPane) Driver.find("shoplLabel").getParent().getParent().getChildren().peek();
		for (Actor row : ((Table) pane.getActor()).getChildren()) {
			int names = 0;
			for (Actor label : ((Group) row).getChildren())
				if ("name".equals(label.getName()) || "description".equals(label.getName()))
					names++;
			assertEquals("each row shows its name and description once", 2, names);
		}
		// The claim button of the row at index 2.
		Actor claim = ((Group) ((Table) pane.getActor()).getChildren().get(2)).findActor("claim");
		int gems = Assets.getGem();
		app.tap(claim);
		assertEquals("claiming adds its reward", gems + 10, Assets.getGem());
		assertEquals(3, state(4));
		// A second tap on the same claim must leave the gems unchanged.
		app.tap(claim);
		assertEquals("once", gems + 10, Assets.getGem());
		app.back();
		assertFalse("and the red point goes", Driver.shown("AchredPoint"));

		assertEquals(1, state(17));
		LevelTest.play(app, 1, "Workout", "Tuneup", "Shield");
		assertEquals("all three boosters in one start reach 17", 2, state(17));
	}
}
