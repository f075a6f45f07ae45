/*
 * Builds one button per level and, depending on the "mode" extra, labels and unlocks the buttons
 * for normal or timed play. In normal mode a level unlocks once total points reach a threshold
 * that grows with the level index, and a click opens CountrySelectActivity. In timed mode a level
 * unlocks once highestLevelTimed reaches it and the previous level's first time meets
 * Constants.unlockNextLevelScore, and a click starts LevelActivity. Both update methods rewrite
 * text, enabled state and listener of the existing buttons by index, and onResume reruns the one
 * for the current mode.
 */
package com.quatetro.countryoutline;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class LevelSelectActivity extends Activity {

	CountriesData data;
	/**
	 * Defaults to NORMALMODE; any other value leaves the buttons reading "Level n" with no
	 * listener.
	 */
	int mode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_level_select);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// If getInstance throws, data stays null and reading data.levels below throws.
		try {
			data = CountriesData.getInstance(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Intent intent = getIntent();
		mode = intent.getIntExtra("mode",Constants.NORMALMODE);
		LinearLayout ll = (LinearLayout) findViewById(R.id.levelButtons);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		
		for (int i = 0; i < data.levels.size(); i++) {
		     // Create one button per level
			
		     Button myButton = new Button(this,null,R.style.ButtonStyle);
		     myButton.setBackgroundResource(R.drawable.button);
		     myButton.setGravity(Gravity.CENTER);
		     if(i==0){
		    	 lp.setMargins(0, 0, 0, 0);
		     }else{
		    	 lp.setMargins(0, 10, 0, 0);
		     }
		     // The button is 70 by 220 dp, converted to pixels by convertDipToPx.
		     myButton.setHeight(data.convertDipToPx(70, getResources()));
		     myButton.setWidth(data.convertDipToPx(220, getResources()));
		     myButton.requestLayout();
		     String text = "Level "+(i+1);
		     myButton.setText(text);
		     ll.addView(myButton,lp);
		}
		
		if(mode == Constants.TIMEDMODE){
			updateButtonTextTimed();
		}else if(mode == Constants.NORMALMODE){
			updateButtonTextNormal();
		}
	}
	
	/**
	 * Relies on child i of levelButtons being the button for level i, as onCreate adds them in
	 * that order.
	 */
	public void updateButtonTextNormal(){
		TextView ptv = (TextView)findViewById(R.id.levelSelectPoints);
		ptv.setText("Points\n"+data.points);

		LinearLayout ll = (LinearLayout) findViewById(R.id.levelButtons);
		for (int i = 0; i < data.levels.size(); i++) {
			// Final copy of the loop index, captured by the click listener.
			final int j = i;
			Level l = data.levels.get(i);
			int scorelvl = 0;
			int donelvl = 0;
			// Sums only scored countries and counts them, so scores 10, -1, 12 give 2 done and 22
			// points.
			for (int k = 0; k < l.countries.size(); k++) {
				if(l.pointsHighscore.get(k)!=-1){
					scorelvl+=l.pointsHighscore.get(k);
					donelvl++;
				}
			}
			Button myButton = (Button) ll.getChildAt(i);
			String text = "Level "+(i+1);
			final LevelSelectActivity activity = this;
			// Level i needs LowestPointsReward * i * itemsPerLevel points, so level 0 needs 0 and
			// level 2 needs 11 * 2 * 10 = 220.
			if(data.points < Constants.LowestPointsReward*i*Constants.itemsPerLevel){
				text = text + "\nget "+(Constants.LowestPointsReward*i*Constants.itemsPerLevel)+" points to Unlock";
				myButton.setEnabled(false);
			}else{
				text = text+"\n"+donelvl+"/"+l.countries.size()+"  score: "+scorelvl+" points";
				myButton.setEnabled(true);
			}
			myButton.setText(text);
			myButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					data.clickSound.play();
					EasyTracker easyTracker = EasyTracker.getInstance(activity);
					    easyTracker.send(MapBuilder.createEvent("ui_action",     // Event category (required)
					                    "button_press",  // Event action (required)
					                    "lvl_button",   // Event label
					                    (long) (j+1))            // Event value
					        .build());
					Intent intent = new Intent(activity,CountrySelectActivity.class);
					intent.putExtra("level", j);
					startActivity(intent);
				}
			});
		    
		}
	}
	
	public void updateButtonTextTimed(){
		TextView ptv = (TextView)findViewById(R.id.levelSelectPoints);
		// Shows the value of getTimeHighScore as the score in timed mode.
		ptv.setText("Score\n"+data.getTimeHighScore());

		LinearLayout ll = (LinearLayout) findViewById(R.id.levelButtons);
		for (int i = 0; i < data.levels.size(); i++) {
			final int j = i;

			Button myButton = (Button) ll.getChildAt(i);
			String text = "Level "+(i+1);
			final LevelSelectActivity activity = this;
			Level current = data.levels.get(i);
			// The first entry of timedHighscore is shown as the best time.
			if(current.timedHighscore.size() != 0){
				text = text+"\nBest: "+current.timedHighscore.get(0)+"s";
			}else{
				text = text+"\nNot Started";
			}
			myButton.setText(text);
			myButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					data.clickSound.play();
					EasyTracker easyTracker = EasyTracker.getInstance(activity);
					    easyTracker.send(MapBuilder.createEvent("ui_action",     // Event category (required)
					                    "button_press",  // Event action (required)
					                    "lvl_button",   // Event label
					                    (long) (j+1))            // Event value
					        .build());
					Intent intent = new Intent(activity,LevelActivity.class);
					intent.putExtra("level", j);
					startActivity(intent);
				}
			});
			// Level 0 is never locked in timed mode.
			if(i>0){
				Level l = data.levels.get(i-1);
				if(data.highestLevelTimed >= i && l.timedHighscore.get(0) <= Constants.unlockNextLevelScore){
					myButton.setEnabled(true);
				}else{
					myButton.setEnabled(false);
					// Replaces the "Best" or "Not Started" text with an unlock hint; intValue
					// drops any fraction of the threshold.
					myButton.setText("Level "+(i+1)+"\nBeat "+Constants.unlockNextLevelScore.intValue()+"s in level "+i+" to unlock");
				}
			}
		    
		}		
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// onResume also runs right after onCreate, so the labels are set twice when the screen
		// first opens.
		if(mode == Constants.TIMEDMODE){
			updateButtonTextTimed();
		}else if(mode == Constants.NORMALMODE){
			updateButtonTextNormal();
		}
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
		// Plays the click sound before the standard back navigation.
		data.clickSound.play();
		super.onBackPressed();
	}
}
