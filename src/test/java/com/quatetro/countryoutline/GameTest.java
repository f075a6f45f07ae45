package com.quatetro.countryoutline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Starts each test with new preferences and a new CountriesData, as a first start of the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	CountriesData data;

	@Before
	public void newGame() throws Exception {
		CountriesData.instance = null;
		data = CountriesData.getInstance(RuntimeEnvironment.getApplication());
	}

	/** Opens the activity that `from` started last, with its intent, as the system would. */
	static <T extends Activity> ActivityController<T> opened(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Starts the activity with the extras that the screen before it gives. */
	static <T extends Activity> T start(Class<T> type, Intent extras) {
		extras.setClass(RuntimeEnvironment.getApplication(), type);
		return Robolectric.buildActivity(type, extras).setup().get();
	}

	/** How often the sound has played. */
	static int played(Sound sound) {
		List<?> playbacks = ReflectionHelpers.getField(shadowOf(sound.pool), "playedSounds");
		return playbacks.size();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
