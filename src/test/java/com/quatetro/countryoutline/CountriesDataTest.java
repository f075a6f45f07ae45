/*
 * Tests CountriesData from the fresh first-start state that GameTest sets up. The cases cover the
 * level file's contents and scores and seed surviving a rebuild. They also cover setScoreTime's
 * ordering, return value and unlock, deleteScores, and the sum of best times. Rebuilding sets the
 * static instance to null so getInstance reads everything back from preferences.
 */
package com.quatetro.countryoutline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class CountriesDataTest extends GameTest {

	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void levelFileHoldsEveryCountryOnceInLevelsOfTen() {
		Set<String> seen = new HashSet<String>();
		for (int i = 0; i < data.levels.size(); i++) {
			Level l = data.levels.get(i);
			// Every level but the last holds itemsPerLevel countries and the last holds 6; with
			// the 25 levels that level select shows, that is 24 × 10 + 6 = 246.
			assertEquals(i < data.levels.size() - 1 ? Constants.itemsPerLevel : 6, l.countries.size());
			for (String code : l.countries) {
				// Set.add returns false for a code already seen, so a country in two levels fails
				// with its code as the message.
				assertTrue(code, seen.add(code));
				assertTrue(code, Constants.countryNames.containsKey(code));
			}
		}
		assertEquals(246, seen.size());
		// Distinct names are checked too, so two codes sharing a name also fail.
		assertEquals(246, new HashSet<String>(Constants.countryNames.values()).size());
	}

	@Test
	public void scoresSurviveANewInstance() throws Exception {
		data.points = 25;
		data.levels.get(1).pointsHighscore.set(3, 12);
		data.setScoreTime(2, 33.3f, context);
		long seed = data.seed;

		// Dropping the singleton makes getInstance rerun the constructor, as after an app restart.
		CountriesData.instance = null;
		CountriesData restored = CountriesData.getInstance(context);
		assertEquals(25, restored.points);
		assertEquals(Integer.valueOf(12), restored.levels.get(1).pointsHighscore.get(3));
		assertEquals(Arrays.asList(33.3f), restored.levels.get(2).timedHighscore);
		// A time on level index 2 opens up to level + 1 = 3.
		assertEquals(3, restored.highestLevelTimed);
		// The constructor writes a seed only when none is stored, so the earlier one comes back.
		assertEquals(seed, restored.seed);
	}

	@Test
	public void setScoreTimeKeepsFastestFirstAndSaysWhenTheBestIsBeaten() {
		assertFalse(data.setScoreTime(4, 30f, context));
		assertFalse(data.setScoreTime(4, 35f, context));
		// 20 is below the best of 30, so this is the first true; the next 20 only ties the best
		// and returns false.
		assertTrue(data.setScoreTime(4, 20f, context));
		assertFalse(data.setScoreTime(4, 20f, context));
		assertEquals(Arrays.asList(20f, 20f, 30f, 35f), data.levels.get(4).timedHighscore);
		assertEquals(5, data.highestLevelTimed);
		data.setScoreTime(1, 10f, context);
		// Math.max keeps 5 when level 1 would give only 2.
		assertEquals(5, data.highestLevelTimed);
	}

	@Test
	public void deleteScoresEmptiesBothModes() throws Exception {
		data.points = 40;
		data.levels.get(0).pointsHighscore.set(0, 14);
		data.setScoreTime(0, 12f, context);
		data.deleteScores(context);

		CountriesData.instance = null;
		CountriesData restored = CountriesData.getInstance(context);
		assertEquals(0, restored.points);
		assertEquals(0, restored.highestLevelTimed);
		// The test expects -1 in a cleared points slot.
		assertEquals(Integer.valueOf(-1), restored.levels.get(0).pointsHighscore.get(0));
		assertTrue(restored.levels.get(0).timedHighscore.isEmpty());
	}

	@Test
	public void timeHighScoreSumsEachLevelsBestTime() {
		assertEquals(0f, data.getTimeHighScore(), 0f);
		data.setScoreTime(0, 12.3f, context);
		data.setScoreTime(0, 15f, context);
		data.setScoreTime(3, 20.4f, context);
		// Only each level's best counts: 12.3 + 20.4 = 32.7, and the 15 on level 0 is ignored.
		// Comparing text avoids float noise after rounding to tenths.
		assertEquals("32.7", String.valueOf(data.getTimeHighScore()));
	}
}
