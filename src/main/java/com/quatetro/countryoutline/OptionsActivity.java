/*
 * Options screen with two actions: returning to the main menu with a click sound, and deleting
 * stored scores through CountriesData, confirmed by a short toast.
 */
package com.quatetro.countryoutline;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public class OptionsActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_options);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
    	
	}
	
	public void menuButton(View view) throws Exception {
		CountriesData data = CountriesData.getInstance(this);
		data.clickSound.play();
    	Intent intent = new Intent(this, MainActivity.class);
    	intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    	startActivity(intent);
	}

	/**
	 * The toast appears only if loading the data and deleting succeed; any exception propagates to
	 * the caller.
	 */
	public void clearScoreButton(View view) throws Exception {
		CountriesData data = CountriesData.getInstance(this);		
		data.deleteScores(this);
		Toast.makeText(this, "Score deleted", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Takes a View so a layout onClick can call it; click sound failures are only logged, so the
	 * back action still runs.
	 */
	public void onBackPressed(View v) {
		try {
			CountriesData.getInstance(this).clickSound.play();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onBackPressed();
	}

}
