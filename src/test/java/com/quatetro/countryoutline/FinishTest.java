/*
 * Checks the two result screens that a timed round leads to, fed by the "level" and "score"
 * extras. For LevelfinishActivity it checks the rating text, the beaten label, the time labels and
 * the full list of times. For GameFinishActivity it checks that only four times of the last level
 * are listed and when the best counts as beaten.
 */
package com.quatetro.countryoutline;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FinishTest extends GameTest {

	static Intent run(int level, float score) {
		return new Intent().putExtra("level", level).putExtra("score", score);
	}

	static void assertBeaten(boolean beaten, Activity finish, int label) {
		// The label text is always set; only its visibility tells whether the best was beaten.
		assertEquals(beaten ? View.VISIBLE : View.INVISIBLE, finish.findViewById(label).getVisibility());
		assertEquals("You beat your previous score", text(finish, label));
	}

	@Test
	public void levelFinishedShowsTheBandAndWhetherTheBestWasBeaten() {
		float[] times = { 30f, 19.5f, 22f, 40f };
		// Each start records its time, as the final list shows. So only 19.5 beats an earlier best
		// of 30, while 22 and 40 lose to 19.5.
		String[] bands = { "Not bad!", "Impressive!", "Great Time!", "You should grab an atlas..." };
		for (int i = 0; i < times.length; i++) {
			LevelfinishActivity finish = start(LevelfinishActivity.class, run(2, times[i]));
			assertEquals(bands[i], text(finish, R.id.LabelCongratsFinishGame));
			assertBeaten(i == 1, finish, R.id.LabelFinishGame);
			assertEquals("Your time: " + times[i] + "s", text(finish, R.id.LabelScore));
			assertEquals("Time\n" + times[i] + "s", text(finish, R.id.countrySelectPoints));
			assertEquals("Level 3 Finished", text(finish, R.id.LabelHeaderLevelFinish));
		}
		LevelfinishActivity finish = start(LevelfinishActivity.class, run(2, 50f));
		// Times are listed fastest first, numbered, each ending with a newline; the fifth start
		// adds 50.
		assertEquals("1: 19.5s\n2: 22.0s\n3: 30.0s\n4: 40.0s\n5: 50.0s\n",
				text(finish, R.id.HighScoreDetail));
	}

	@Test
	public void gameFinishedListsAtMostFourTimesOfTheLastLevel() {
		int last = data.levels.size() - 1;
		// Every level before the last gets a time so the game counts as finished.
		for (int i = 0; i < last; i++) {
			data.setScoreTime(i, 30f, RuntimeEnvironment.getApplication());
		}
		for (float time : new float[] { 25f, 26f, 27f, 28f }) {
			data.setScoreTime(last, time, RuntimeEnvironment.getApplication());
		}
		GameFinishActivity finish = start(GameFinishActivity.class, run(last, 24.5f));
		assertBeaten(true, finish, R.id.LabelBeatScoreGameFinish);
		// 24.5 joins 25, 26, 27 and 28, and only the four fastest show, so 28 drops out. Unlike
		// the level list, there is no trailing newline.
		assertEquals("1: 24.5s\n2: 25.0s\n3: 26.0s\n4: 27.0s", text(finish, R.id.HighScoreDetail));
		assertEquals("Your time: 24.5s", text(finish, R.id.LabelScore));

		// 29 is slower than the stored 24.5, so the label is hidden.
		finish = start(GameFinishActivity.class, run(last, 29f));
		assertBeaten(false, finish, R.id.LabelBeatScoreGameFinish);
	}
}
