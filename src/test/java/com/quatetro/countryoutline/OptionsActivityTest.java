/*
 * Checks the options screen: clearing scores empties both modes and shows a toast, and the menu
 * button brings the main screen forward. It then starts every screen in turn and checks that its
 * one Back control plays the click and closes the screen.
 */
package com.quatetro.countryoutline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class OptionsActivityTest extends GameTest {

	@Test
	public void clearScoresEmptiesBothModesAndMenuOpensTheMainScreen() {
		data.points = 50;
		data.levels.get(0).pointsHighscore.set(0, 14);
		data.setScoreTime(0, 20f, RuntimeEnvironment.getApplication());
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.options).performClick();
		OptionsActivity options = opened(main, OptionsActivity.class).get();

		options.findViewById(R.id.clearScore).performClick();
		// A toast confirms the clear.
		assertEquals("Score deleted", ShadowToast.getTextOfLatestToast());
		assertEquals(0, data.points);
		assertEquals(0, data.highestLevelTimed);
		assertEquals(Integer.valueOf(-1), data.levels.get(0).pointsHighscore.get(0));
		assertTrue(data.levels.get(0).timedHighscore.isEmpty());

		options.findViewById(R.id.optionsBackMenu).performClick();
		Intent menu = shadowOf(options).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
		// The flags must equal exactly reorder-to-front, so an existing main screen is reused
		// rather than stacked.
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, menu.getFlags());
	}

	@Test
	public void everyBackButtonPlaysTheClickAndClosesItsScreen() {
		// One set of extras holds everything any screen reads (level, country, score). Each screen
		// gets its own copy.
		Intent extras = new Intent().putExtra("level", 0).putExtra("country", 0).putExtra("score", 30f);
		Class<?>[] screens = { LevelSelectActivity.class, CountrySelectActivity.class,
				LevelSimpleActivity.class, LevelActivity.class, LevelfinishActivity.class,
				GameFinishActivity.class, OptionsActivity.class };
		for (int i = 0; i < screens.length; i++) {
			Activity screen = start(screens[i].asSubclass(Activity.class), new Intent(extras));
			ArrayList<View> back = new ArrayList<View>();
			// Each screen must show exactly one view whose text matches "Back".
			screen.getWindow().getDecorView().findViewsWithText(back, "Back", View.FIND_VIEWS_WITH_TEXT);
			assertEquals(screens[i].getName(), 1, back.size());
			back.get(0).performClick();
			assertTrue(screens[i].getName(), screen.isFinishing());
			// The click sound belongs to the shared data, which the loop never resets, so the
			// count grows by one per screen.
			assertEquals(i + 1, played(data.clickSound));
		}
	}
}
