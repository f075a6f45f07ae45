/*
 * Opens LevelSelectActivity through the main screen's mode buttons and checks the label and
 * enabled state of the level buttons. Normal mode opens level 2 at 110 points. Timed mode opens
 * the next level only once the previous best time is within 40 seconds. After the data is changed
 * directly, pause().resume() makes the screen redraw. Clicking an open level leads to the mode's
 * next screen with its index.
 */
package com.quatetro.countryoutline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class LevelSelectActivityTest extends GameTest {

	/**
	 * Goes through the real main-screen click so the "mode" extra comes from MainActivity, not
	 * from the test.
	 */
	ActivityController<LevelSelectActivity> fromMain(int modeButton) {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(modeButton).performClick();
		return opened(main, LevelSelectActivity.class);
	}

	static Button level(ActivityController<LevelSelectActivity> screen, int i) {
		return (Button) ((LinearLayout) screen.get().findViewById(R.id.levelButtons)).getChildAt(i);
	}

	@Test
	public void normalModeUnlocksLevelsByPoints() {
		ActivityController<LevelSelectActivity> screen = fromMain(R.id.normalMode);
		// One button per level, 25 levels in the level file.
		assertEquals(25, ((LinearLayout) screen.get().findViewById(R.id.levelButtons)).getChildCount());
		assertEquals("Points\n0", text(screen.get(), R.id.levelSelectPoints));
		assertEquals("Level 1\n0/10  score: 0 points", level(screen, 0).getText().toString());
		assertTrue(level(screen, 0).isEnabled());
		// 110 matches 10 countries at the lowest reward of 11 each.
		assertEquals("Level 2\nget 110 points to Unlock", level(screen, 1).getText().toString());
		assertFalse(level(screen, 1).isEnabled());

		data.points = 110;
		data.levels.get(0).pointsHighscore.set(2, 13);
		screen.pause().resume();
		// One played country out of 10, and its 13 points show as the level score.
		assertEquals("Level 1\n1/10  score: 13 points", level(screen, 0).getText().toString());
		assertTrue(level(screen, 1).isEnabled());
		// 110 points open only level 2.
		assertFalse(level(screen, 2).isEnabled());

		level(screen, 1).performClick();
		assertEquals(1, opened(screen.get(), CountrySelectActivity.class).get().currentLevel);
	}

	@Test
	public void timedModeUnlocksALevelWhenThePreviousIsWithin40Seconds() {
		ActivityController<LevelSelectActivity> screen = fromMain(R.id.timedMode);
		assertEquals("Level 1\nNot Started", level(screen, 0).getText().toString());
		assertEquals("Level 2\nBeat 40s in level 1 to unlock", level(screen, 1).getText().toString());
		assertFalse(level(screen, 1).isEnabled());

		// 41.5 s misses the 40 s mark. setScoreTime still raises highestLevelTimed to 1, yet level
		// 2 stays shut, so the button follows the best time.
		data.setScoreTime(0, 41.5f, RuntimeEnvironment.getApplication());
		screen.pause().resume();
		assertEquals("Level 1\nBest: 41.5s", level(screen, 0).getText().toString());
		assertFalse(level(screen, 1).isEnabled());

		data.setScoreTime(0, 39.5f, RuntimeEnvironment.getApplication());
		screen.pause().resume();
		// The header shows getTimeHighScore, here just level 1's best of 39.5.
		assertEquals("Score\n39.5", text(screen.get(), R.id.levelSelectPoints));
		assertEquals("Level 2\nNot Started", level(screen, 1).getText().toString());
		assertTrue(level(screen, 1).isEnabled());
		assertFalse(level(screen, 2).isEnabled());

		level(screen, 1).performClick();
		// Timed mode goes straight to LevelActivity, while normal mode goes to
		// CountrySelectActivity; both get index 1 for the second button.
		assertEquals(1, opened(screen.get(), LevelActivity.class).get().currentLevel);
	}
}
