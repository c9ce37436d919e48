/*
 * Drives one launch of the app from the menu to quitting. It checks that back closes the menu's
 * full-screen ad before anything else, that play and back move between the menu and the level
 * select, and that the quit dialog's no keeps the app running while yes finishes it.
 */
package com.kx.box;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kx.box.ui.UIS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void startsToMenuAndQuits() {
		Driver app = Driver.start();
		UIS uis = Driver.uis();
		assertNotNull("the menu shows after loading", uis);
		assertTrue(Driver.find("playButton").isVisible());
		assertTrue("the menu shows a full-screen ad", app.activity.isFullScreenShowing());

		app.back();
		assertFalse("back closes the full-screen ad first", app.activity.isFullScreenShowing());
		assertNull(Driver.find("exitLabel"));

		app.tap("playButton");
		assertNull("play leaves the menu", Driver.find("playButton"));
		assertTrue("the level select shows", Driver.find("title_selectlevel").isVisible());
		app.back();
		assertNotNull("back from the level select returns to the menu", Driver.find("playButton"));

		app.back();
		assertNotNull("back from the menu opens the quit dialog", Driver.find("exitLabel"));
		app.tap("no");
		assertFalse("no hides the dialog's ad", app.activity.isFullScreenShowing());
		assertNull(Driver.find("exitLabel"));
		assertNotNull("no returns to the menu", Driver.find("playButton"));

		app.back();
		app.back();
		app.tap("yes");
		assertTrue("yes finishes the app", app.activity.isFinishing());
		// The Robolectric controller walks the finished activity through pause, stop and destroy,
		// so the app's dispose runs before the stored play time is read.
		app.controller.pause().stop().destroy();
		assertTrue("dispose stores the play time", Assets.getPrefLong("alreadyPlayTime") >= 5);
	}
}
