/*
 * Walks from level select to the country grid of level 1 and checks what the grid shows and which
 * items start a round. It checks the item count, the mini image, and the checkmark and name on a
 * played country. Only an unplayed country opens LevelSimpleActivity.
 */
package com.quatetro.countryoutline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CountrySelectActivityTest extends GameTest {

	@Test
	public void gridShowsTheMinisAndOpensOnlyUnplayedCountries() {
		// A stored score for country index 1 marks it as played before any screen is built.
		data.levels.get(0).pointsHighscore.set(1, 12);
		LevelSelectActivity levels = Robolectric.setupActivity(LevelSelectActivity.class);
		((ViewGroup) levels.findViewById(R.id.levelButtons)).getChildAt(0).performClick();
		CountrySelectActivity select = opened(levels, CountrySelectActivity.class).get();
		assertEquals("Level 1", text(select, R.id.countrySelectTitleLabel));

		GridView grid = (GridView) select.findViewById(R.id.gridView1);
		assertEquals(10, grid.getCount());
		View unplayed = grid.getChildAt(0);
		View played = grid.getChildAt(1);
		ImageView mini = (ImageView) unplayed.findViewById(R.id.grid_item_image);
		// The first country of level 1 is ABW, so its mini drawable must be the image.
		assertEquals(R.drawable.c_abw_mini, shadowOf(mini.getDrawable()).getCreatedFromResId());
		assertEquals(View.INVISIBLE, unplayed.findViewById(R.id.grid_checkmark).getVisibility());
		assertEquals(View.VISIBLE, played.findViewById(R.id.grid_checkmark).getVisibility());
		TextView name = (TextView) played.findViewById(R.id.country_name);
		assertEquals(View.VISIBLE, name.getVisibility());
		// A played country reveals its name, here the second code of the level.
		assertEquals("Afghanistan", name.getText().toString());

		grid.performItemClick(played, 1, 0);
		// Clicking a played country starts nothing.
		assertNull(shadowOf(select).getNextStartedActivity());
		grid.performItemClick(unplayed, 0, 0);
		LevelSimpleActivity round = opened(select, LevelSimpleActivity.class).get();
		// The round receives the clicked country's code.
		assertEquals("ABW", round.current);
	}
}
