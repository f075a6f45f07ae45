/*
 * Start screen: it goes full screen without a title bar, gets the shared CountriesData, and sends
 * each button to its target. The two mode buttons open LevelSelectActivity with the matching
 * "mode" extra, options opens OptionsActivity, and quit finishes, each after the click sound.
 * onStart and onStop report the screen to EasyTracker.
 */
package com.quatetro.countryoutline;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * The start screen: normal mode, timed mode, options and quit.
 */
public class MainActivity extends Activity {

	CountriesData data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content; Android throws
		// otherwise.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		// The volume keys then adjust the music stream, the one every Sound plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		try {
			// Only the first call builds the state from the level file and preferences; later
			// screens get the same object.
			data = CountriesData.getInstance(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void normalModeButton(View view) {
		levelSelect(Constants.NORMALMODE);
	}

	public void timedModeButton(View view) {
		levelSelect(Constants.TIMEDMODE);
	}

	private void levelSelect(int mode) {
		data.clickSound.play();
		Intent intent = new Intent(this, LevelSelectActivity.class);
		intent.putExtra("mode", mode);
		startActivity(intent);
	}

	public void optionsButton(View view) {
		data.clickSound.play();
		startActivity(new Intent(this, OptionsActivity.class));
	}

	public void quitButton(View view) {
		data.clickSound.play();
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
