/*
 * Plays rounds by pressing answer buttons found by their text. The normal round runs through
 * LevelSimpleActivity and the timed one through LevelActivity. The tests check points, misses, the
 * return to the country grid and the saved scores. For timed play they check the penalty time and
 * the next screen. Leaving a timed round must leave nothing scheduled on the main looper.
 */
package com.quatetro.countryoutline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

public class RoundTest extends GameTest {

	/**
	 * The four answer buttons a round shows.
	 */
	static final int[] BUTTONS = { R.id.button1, R.id.button2, R.id.button3, R.id.button4 };

	/** The answer button whose name is (or, with right false, is not) the country's. */
	static Button answer(Activity round, String country, boolean right) {
		for (int id : BUTTONS) {
			Button b = (Button) round.findViewById(id);
			// With right true this picks the button naming the country; with false it picks the
			// first button that does not.
			if (b.getText().toString().equals(Constants.countryNames.get(country)) == right) {
				return b;
			}
		}
		// Fails the test when no button matches, e.g. the right name missing from all four.
		throw new AssertionError("no such answer for " + country);
	}

	@Test
	public void aNormalRoundWithOneMissGives13PointsAndChecksTheCountry() throws Exception {
		ActivityController<CountrySelectActivity> select = Robolectric.buildActivity(
				CountrySelectActivity.class, new Intent().putExtra("level", 0)).setup();
		GridView grid = (GridView) select.get().findViewById(R.id.gridView1);
		// Item 8 of level 1 is ARE, the country the asserts below answer for.
		grid.performItemClick(grid.getChildAt(8), 8, 0);
		LevelSimpleActivity round = opened(select.get(), LevelSimpleActivity.class).get();
		Set<CharSequence> names = new HashSet<CharSequence>();
		for (int id : BUTTONS) {
			names.add(((Button) round.findViewById(id)).getText());
		}
		// The four buttons must name four different countries.
		assertEquals(4, names.size());

		assertEquals(View.INVISIBLE, round.findViewById(R.id.errorLabel).getVisibility());
		Button wrong = answer(round, "ARE", false);
		wrong.performClick();
		// A miss shows the error label, disables that button and plays the wrong sound once.
		assertEquals(View.VISIBLE, round.findViewById(R.id.errorLabel).getVisibility());
		assertFalse(wrong.isEnabled());
		assertEquals(1, played(data.wrongSound));
		answer(round, "ARE", true).performClick();
		// One miss leaves 13 points, which fits the rule beside LowestPointsReward: tries left
		// plus 10, so 3 + 10.
		assertEquals(13, data.points);
		assertTrue(round.isFinishing());
		Intent back = shadowOf(round).getNextStartedActivity();
		assertEquals(CountrySelectActivity.class.getName(), back.getComponent().getClassName());
		// The round closes and brings the existing grid forward instead of starting a new one.
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, back.getFlags());

		select.pause().resume();
		// Runs posted work on the main looper so the grid has redrawn before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Points\n13", text(select.get(), R.id.countrySelectPoints));
		assertEquals(View.VISIBLE, grid.getChildAt(8).findViewById(R.id.grid_checkmark).getVisibility());
		// Rebuilding from preferences proves the points and the country's highscore were saved.
		CountriesData.instance = null;
		CountriesData saved = CountriesData.getInstance(RuntimeEnvironment.getApplication());
		assertEquals(13, saved.points);
		assertEquals(Integer.valueOf(13), saved.levels.get(0).pointsHighscore.get(8));
	}

	/** Plays a timed level, one miss on each of the first two countries; returns the next screen. */
	Intent playTimed(int level, Set<String> asked) {
		LevelActivity round = start(LevelActivity.class, new Intent().putExtra("level", level));
		for (int i = 0; i < data.levels.get(level).countries.size(); i++) {
			asked.add(round.current);
			// Only the first two countries get a wrong answer, adding two misses.
			if (i < 2) {
				answer(round, round.current, false).performClick();
			}
			answer(round, round.current, true).performClick();
		}
		assertTrue(round.isFinishing());
		Intent next = shadowOf(round).getNextStartedActivity();
		assertEquals(level, next.getIntExtra("level", -1));
		return next;
	}

	@Test
	public void aTimedRoundAsksEachCountryOnceAndAdds3SecondsAMiss() {
		long before = System.currentTimeMillis();
		Set<String> asked = new HashSet<String>();
		Intent finish = playTimed(0, asked);
		float elapsed = (System.currentTimeMillis() - before) / 1000f;
		assertEquals(LevelfinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals(new HashSet<String>(data.levels.get(0).countries), asked);
		float score = finish.getFloatExtra("score", -1);
		// Two misses at 3 s give at least 6 s; the upper bound adds the wall time of play and 0.1
		// s slack.
		assertTrue(score + "s", score >= 6 && score <= 6 + elapsed + 0.1f);

		int last = data.levels.size() - 1;
		// Finishing the last level leads to GameFinishActivity instead of LevelfinishActivity.
		Intent gameFinish = playTimed(last, new HashSet<String>());
		assertEquals(GameFinishActivity.class.getName(), gameFinish.getComponent().getClassName());
	}

	@Test
	public void leavingATimedRoundStopsItsClock() {
		ActivityController<LevelActivity> round = Robolectric.buildActivity(LevelActivity.class,
				new Intent().putExtra("level", 0)).setup();
		// The back handler takes a View, so null stands in for the button.
		round.get().onBackPressed(null);
		round.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		// A zero next-task time means nothing is left scheduled, so the round's clock callback was
		// removed.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}
}
