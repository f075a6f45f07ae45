/*
 * Checks that each main-screen button opens its screen with the right mode, that quit finishes,
 * and that every press plays the click once.
 */
package com.quatetro.countryoutline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends GameTest {

	@Test
	public void buttonsOpenTheModesAndOptionsAndQuit() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);

		main.findViewById(R.id.normalMode).performClick();
		// Defaulting to -1 tells a missing extra apart from NORMALMODE, which is 0.
		assertEquals(Constants.NORMALMODE,
				opened(main, LevelSelectActivity.class).get().getIntent().getIntExtra("mode", -1));
		main.findViewById(R.id.timedMode).performClick();
		assertEquals(Constants.TIMEDMODE,
				opened(main, LevelSelectActivity.class).get().getIntent().getIntExtra("mode", -1));
		main.findViewById(R.id.options).performClick();
		opened(main, OptionsActivity.class);
		main.findViewById(R.id.quit).performClick();
		assertTrue(main.isFinishing());
		// Four presses, four clicks.
		assertEquals(4, played(data.clickSound));
	}
}
