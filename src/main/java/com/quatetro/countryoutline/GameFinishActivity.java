/*
 * Ends a timed game after its last level: it records the round time, shows it with the level's
 * best times, and reports scores. The level index and time come in as the "level" and "score"
 * extras. The time is sent as an analytics timing and then passed to CountriesData.setScoreTime,
 * whose boolean result decides whether the beat-score message is shown. Next it lists up to four
 * stored times for the level, sums each level's first stored time into a total, sends that as a
 * second timing and hands both values to data.getUrl. menuButton returns to the level select
 * screen.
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

public class GameFinishActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_game_finish);
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		Intent intent = getIntent();
		int currentLevel = intent.getIntExtra("level", -1);
		// Defaults to 100 seconds when no score extra is present.
		float time = intent.getFloatExtra("score",100);
		
		Tracker easyTracker = EasyTracker.getInstance(this);
		// The timing takes milliseconds, so a time of 12.5 s is sent as 12500.
		easyTracker.send(MapBuilder.createTiming("score",     // Timing category (required)
		                (long)(1000*time),       // Timing interval in milliseconds (required)
		                "score lvl",           // Timing name
		                "lvl"+(currentLevel+1))// Timing label
		    .build()
		);
		String highscoreText = "";
		try{
			float totalScore = 0;
			CountriesData data = CountriesData.getInstance(this);
			TextView beatScore = (TextView)findViewById(R.id.LabelBeatScoreGameFinish);
			// The message shows only when setScoreTime returns true; otherwise the label is hidden
			// but still keeps its space in the layout.
			if(data.setScoreTime(currentLevel, time,this)){
				beatScore.setText("You beat your previous score");
			}else{
				beatScore.setVisibility(View.INVISIBLE);
				
			}
			// Takes at most the first four entries, one per line, for example "1: 12.5s\n2:
			// 14.0s\n".
			for (int i = 0; i < data.levels.get(currentLevel).timedHighscore.size() && i < 4; i++) {
				highscoreText = highscoreText + (i+1)+": "+data.levels.get(currentLevel).timedHighscore.get(i)+"s";
				highscoreText = highscoreText+"\n";
			}
			// Drops the trailing newline. With no entries the string is empty, substring throws,
			// and the catch leaves the detail text empty.
			highscoreText = highscoreText.substring(0, highscoreText.length()-1);
			
			// Adds up each level's first timed entry. get(0) throws for a level with no times,
			// which ends the try block before the total is sent.
			for (Level l : data.levels) {
				totalScore += l.timedHighscore.get(0);
			}
			easyTracker.send(MapBuilder.createTiming("score",     // Timing category (required)
	                (long)(1000*totalScore),       // Timing interval in milliseconds (required)
	                "score game",           // Timing name
	                null)
	        .build()
	);
			
			// The one-based level number and the time, and then the total, go into the query
			// strings passed to data.getUrl.
			data.getUrl("https://scores.example/level.php?l="+(currentLevel+1)+"&t="+time, this);
			data.getUrl("https://scores.example/game.php?t="+totalScore, this);
		}catch (Exception e){
			e.printStackTrace();
		}
		
		// These labels are set outside the try block, so the time still shows if score handling
		// failed.
		TextView labelScore = (TextView)findViewById(R.id.LabelScore);
		labelScore.setText("Your time: " + time + "s");
		
		TextView scoreGreen = (TextView)findViewById(R.id.countrySelectPoints);
		scoreGreen.setText("Time\n" + time + "s");
		
		TextView highscoreDetail = (TextView)findViewById(R.id.HighScoreDetail);
		highscoreDetail.setText(highscoreText);
		

	}
	
	public void menuButton(View v) throws Exception{
		CountriesData data = CountriesData.getInstance(this);
		data.clickSound.play();
		Intent intent = new Intent(this,LevelSelectActivity.class);
		// REORDER_TO_FRONT brings an existing LevelSelectActivity forward instead of creating
		// another, and its onResume then refreshes the button texts.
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
	public void onBackPressed(View v){
		try {
			// The exception that getInstance can throw is caught here, so back navigation still
			// happens.
			CountriesData.getInstance(this).clickSound.play();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onBackPressed();
	}
	
}
