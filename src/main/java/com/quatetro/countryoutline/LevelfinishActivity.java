/*
 * Shows the result screen after a timed level. It reads the level and the finishing time from the
 * intent, reports the time to analytics, picks a congratulation message from it and records the
 * time in CountriesData. It then lists up to five stored times for the level and shows the current
 * time in two labels. The menu button brings the level list to the front.
 */
package com.quatetro.countryoutline;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class LevelfinishActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_levelfinish);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
    	
		//add level completed title
		TextView tv = (TextView) findViewById(R.id.LabelHeaderLevelFinish);
		Intent intent = getIntent();
		int currentLevel = intent.getIntExtra("level", -1);
		tv.setText("Level " + (currentLevel+1) + " Finished");
		
		//create analytics
		float score = intent.getFloatExtra("score", 100);
		
		Tracker easyTracker = EasyTracker.getInstance(this);
		// Analytics timing values are in milliseconds, so 18.5 s is sent as 18500.
		easyTracker.send(MapBuilder
			    .createTiming("resources",           // Timing category (required)
			        (long) (1000 * score),  // Timing interval in milliseconds (required)
			        "score lvl",       // Timing name
			        "lvl"+(currentLevel+1))          // Timing label
			    .build()
		);
		
		//show congratulations
		TextView congrats = (TextView) findViewById(R.id.LabelCongratsFinishGame);
		String textCongrats="";
		// Brackets in seconds: 18.5 gives "Impressive!", 22 gives "Great Time!" and 30 gives "Not
		// bad!"; NaN matches no branch and leaves the text empty.
		if (score < 20) {
			textCongrats = "Impressive!";
		}else if (score < 25){
			textCongrats = "Great Time!";
		}else if (score < 40){
			textCongrats = "Not bad!";
		}else if (score >= 40){
			textCongrats = "You should grab an atlas...";
		} 
		congrats.setText(textCongrats);
		
		//print new score or not
		String highscoreText="";
		try{
			CountriesData data = CountriesData.getInstance(this);
			TextView beatScore = (TextView) findViewById(R.id.LabelFinishGame);
			// setScoreTime records the time and returns true when it beats the previous score;
			// otherwise the label is hidden.
			if (data.setScoreTime(currentLevel, score, this)) {
				beatScore.setText("You beat your previous score");
			} else {
				beatScore.setVisibility(View.INVISIBLE);
			}
			// Lines read "1: 18.5s" and so on, capped at five entries even when more are stored.
			for (int i = 0; i < data.levels.get(currentLevel).timedHighscore.size() && i < 5; i++) {
				highscoreText += (i+1 + ": " + data.levels.get(currentLevel).timedHighscore.get(i)) + "s";
				highscoreText +="\n";
			}
			// Sent on each finish with the one-based level and the time.
			data.getUrl("https://scores.example/level.php?l="+(currentLevel+1)+"&t="+score, this);		
		}catch (Exception e) {
			e.printStackTrace();
		}
		//add current run score
		TextView labelScore = (TextView) findViewById(R.id.LabelScore);
		// These labels are filled outside the try, so the time still shows when loading the data
		// fails.
		labelScore.setText("Your time: " + score +"s");	
		TextView scoreGreen = (TextView) findViewById(R.id.countrySelectPoints);
		scoreGreen.setText("Time\n"+score+"s");
		
		//add high score details
		TextView highscoreDetail = (TextView) findViewById(R.id.HighScoreDetail);
		highscoreDetail.setText(highscoreText);
	
	}


	public void menuButton(View view) throws Exception {
		CountriesData data = CountriesData.getInstance(this);
		data.clickSound.play();
    	Intent intent = new Intent(this, LevelSelectActivity.class);  
    	// This screen is not finished, so it stays on the back stack behind the reordered level
    	// list.
    	intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    	startActivity(intent);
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

	/**
	 * Overload that takes a View so a layout onClick can call it; a failure to load the sound data
	 * is only logged, and back still proceeds.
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
