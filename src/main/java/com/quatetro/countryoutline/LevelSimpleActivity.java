/*
 * Runs one quiz round: it shows one country's outline image and four buttons, one with that
 * country's name and three with other names. onCreate reads the level and country position from
 * the launching intent, picks the country from the shared CountriesData, then calls nextCountry,
 * which labels the buttons and attaches their listeners. A correct tap awards points, saves them
 * and returns to the country list. Each wrong tap costs a try, disables that button and briefly
 * shows an error label.
 */
package com.quatetro.countryoutline;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Random;

public class LevelSimpleActivity extends Activity {
	
	CountriesData data;
	ArrayList<Button> buttons;
	
	/**
	 * Starts at 4 and loses one per wrong tap; a correct answer is worth tries + 10.
	 */
	int tries;
	LinkedList<String> todo;
	String current;
	
	int currentLevel;
	int currentCountry=0;
	/**
	 * Index of the country within the level's list, taken from the intent; it is also the
	 * highscore slot and part of the shuffle seed.
	 */
	int position=-1;
	
	Handler handler;
	
	long starttime;
	
	/**
	 * Hides the error label again; it is posted with a two-second delay after each wrong tap.
	 */
	final Runnable malusTask = new Runnable(){
		public void run() {
            TextView malusLabel = (TextView) findViewById(R.id.errorLabel);
    		malusLabel.setVisibility(View.INVISIBLE);
        }
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		//timer start
		starttime= System.currentTimeMillis();
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_level_simple);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		TextView tv = (TextView) this.findViewById(R.id.LabelHeaderLevel); 	
    	Intent intent = getIntent();
    	currentLevel = intent.getIntExtra("level", -1);
	    position = intent.getIntExtra("country", -1);
	    try {
			data = CountriesData.getInstance(this);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	    // The level and position extras must index existing entries in the shared data.
	    current = data.levels.get(currentLevel).countries.get(position);
	    
		tries=4;
		todo = new LinkedList<String>();
		buttons = new ArrayList<Button>();
		try {
			data = CountriesData.getInstance(this);

			todo.addAll(data.levels.get(currentLevel).countries);
			// The seed combines the stored seed, the level and the position, so the same country
			// in the same level always gets the same order.
			Collections.shuffle(todo, new Random(data.seed + currentLevel*100 + position));
		} catch (Exception e) {
			e.printStackTrace();
		}		    
	    handler = new Handler();
		buttons.add((Button) this.findViewById(R.id.button1));
		buttons.add((Button) this.findViewById(R.id.button2));
		buttons.add((Button) this.findViewById(R.id.button3));
		buttons.add((Button) this.findViewById(R.id.button4));
		// Levels are stored zero-based and shown one-based.
		tv.setText("Level "+ (currentLevel+1));
		nextCountry();
	}

	public void nextCountry(){
		ImageView image = (ImageView) this.findViewById(R.id.CountryImage);
		
		// Drawable names are "c_" plus the lowercased country key; Locale.US keeps the lowercasing
		// independent of the device language.
		String identifier = "c_"+ current.toLowerCase(Locale.US);
		image.setImageResource(getResources().getIdentifier(identifier, "drawable", getPackageName()));
		
		ArrayList<Button> btns = new ArrayList<Button>(buttons);
		// Uses the same seed as onCreate, so the correct answer lands on the same button each time
		// this country is played.
		Collections.shuffle(btns, new Random(data.seed + currentLevel*100 + position));
		
		//disable last round listeners
		for( Button b : btns){
			b.setOnClickListener(null);
		}
		
		//add listener to good answer
		final Button goodAnswer = btns.remove(0);
		final Activity activity = this;
		goodAnswer.setText(Constants.countryNames.get(current));
		// Wrong answers come from every name in Constants.countryNames except the correct one, and
		// three are needed to fill the remaining buttons.
		ArrayList<String> countryNames = new ArrayList<String>(Constants.countryNames.values());
		//remove good name
		countryNames.remove(Constants.countryNames.get(current));
		Collections.shuffle(countryNames, new Random(data.seed + currentLevel*100 + position));
		goodAnswer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				data.goodSound.play();
				EasyTracker easyTracker = EasyTracker.getInstance(activity);
				easyTracker.send(MapBuilder
					    .createEvent("ui_action","button_press", "good_button_lvl"+(currentLevel+1), (long) currentCountry)
					    .build()
				);
				Intent intent = new Intent(activity,CountrySelectActivity.class);
				// An answer on the first try scores 4 + 10 = 14. Each wrong button disables
				// itself, so at most three tries are lost and the lowest score is 11.
				int countryPoints = tries + 10;
				// Overwrites this country's stored score rather than keeping the best; savePrefs
				// then persists it together with the running total.
				data.levels.get(currentLevel).pointsHighscore.set(position, countryPoints);
				data.points += countryPoints;
				data.savePrefs(activity);
				
				//one of the last countries of the level
				if ( position >= data.levels.get(currentLevel).countries.size() - 2){
					// Reports the total, the level and the country only for the last two
					// positions; with 10 countries that is positions 8 and 9.
					data.getUrl("https://scores.example/gameClassic.php?t="+data.points+"&l="+currentLevel+"&c="+current, activity);
				}				
				intent.putExtra("level", currentLevel);
				// Brings an existing country list to the front instead of stacking a new one, and
				// finish removes this round from the back stack.
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				finish();
				}
		});
		//add listener to bad answers
		 
		while (btns.size() > 0) {
			final Button b = btns.remove(0);
			String s = countryNames.remove(0);
			b.setText(s);
			b.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					data.wrongSound.play();
					EasyTracker easyTracker = EasyTracker.getInstance(activity);
					easyTracker.send(MapBuilder
						    .createEvent("ui_action","button_press", "wrong_button_lvl"+(currentLevel+1), (long) currentCountry)
						    .build()
					);
					// Disabling the button below stops the same wrong answer from counting twice.
					tries--;
					TextView malusLabel = (TextView) findViewById(R.id.errorLabel);
	    			malusLabel.setVisibility(View.VISIBLE);
	    			b.setEnabled(false);		
	    			// Each wrong tap posts another hide task, so quick taps can hide the label
	    			// sooner than two seconds after the last one.
	    			handler.postDelayed(malusTask, 2000);
				}
			});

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
	
	/**
	 * Takes a View so a layout onClick can call it, and plays the click sound before the normal
	 * back handling.
	 */
	public void onBackPressed(View v) {
		data.clickSound.play();
		super.onBackPressed();
	}

}
