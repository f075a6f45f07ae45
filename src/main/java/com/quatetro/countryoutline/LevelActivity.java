/*
 * Runs one timed round. The level's countries are shuffled into a queue and shown one outline at a
 * time with four answer buttons, one of which holds the right name. A handler ticks every 100 ms
 * to show the elapsed time plus the penalty. Each wrong answer adds 3 s to malus and shows an
 * error label that malusTask hides 2 s later. A right answer moves to the next country; after the
 * last one the final time goes to GameFinishActivity for the last level or to LevelfinishActivity
 * otherwise, and the activity finishes.
 */
package com.quatetro.countryoutline;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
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

public class LevelActivity extends Activity {

	/**
	 * Countries still to show; nextCountry takes them from the head.
	 */
	LinkedList<String> todo;
	ArrayList<Button> buttons;
	int currentLevel;
	/**
	 * Number of countries shown so far, 1 after the first nextCountry call; it is sent as the
	 * analytics value.
	 */
	int currentCountry;
	String current;
	long starttime;
	CountriesData data;
	Handler handler;
	/**
	 * Penalty in seconds, 3 per wrong answer, added to both the displayed time and the final time.
	 */
	int malus;
	/**
	 * Posted 2 s after each wrong answer and removed when the player moves on to the next country.
	 */
	final Runnable malusTask = new Runnable() {
		public void run() {
			findViewById(R.id.errorLabel).setVisibility(View.INVISIBLE);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentCountry = 0;
		malus = 0;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_level);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		TextView tv = (TextView) findViewById(R.id.LabelHeaderLevel);
		Intent intent = getIntent();
		currentLevel = intent.getIntExtra("level", -1);
		starttime = System.currentTimeMillis();
		todo = new LinkedList<String>();
		buttons = new ArrayList<Button>();
		try {
			data = CountriesData.getInstance(this);
			todo.addAll(data.levels.get(currentLevel).countries);
			// Seeding with nanoTime gives each round a different order.
			Collections.shuffle(todo, new Random(System.nanoTime()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		handler = new Handler();

		buttons.add((Button) findViewById(R.id.button1));
		buttons.add((Button) findViewById(R.id.button2));
		buttons.add((Button) findViewById(R.id.button3));
		buttons.add((Button) findViewById(R.id.button4));
		tv.setText("Level " + (currentLevel + 1));

		// refreshes the elapsed time label every 100 ms
		handler.post(new Runnable() {

			@Override
			public void run() {
				String malusstr = "";
				if (malus > 0) {
					malusstr = " (+" + malus + "s)";
				}
				// Truncates to tenths: 12,345 ms gives floor(123.45) = 123, shown as 12.3s.
				double seconds = Math
						.floor((System.currentTimeMillis() - starttime) / 100f) / 10.0;
				TextView tv = (TextView) findViewById(R.id.LabelTime);
				tv.setText(seconds + "s" + malusstr);
				// Reposts itself, so the clock keeps running until onDestroy clears the handler.
				handler.postDelayed(this, 100);
			}
		});

		// Called last, because nextCountry needs the buttons list filled and data loaded.
		nextCountry();
	}

	public void nextCountry() {
		current = todo.poll();
		currentCountry++;

		ImageView image = (ImageView) findViewById(R.id.CountryImage);
		// Drawable name is "c_" plus the lowercase code; CountryAdapter uses the same name with
		// "_mini" added.
		String identifier = "c_" + current.toLowerCase(Locale.US);
		Resources res = getResources();
		image.setImageResource(res.getIdentifier(identifier, "drawable",
				getPackageName()));

		// Shuffles a copy so the fixed buttons list keeps its order; the first button after the
		// shuffle gets the right answer.
		ArrayList<Button> btns = new ArrayList<Button>(buttons);
		long seed = System.nanoTime();
		Collections.shuffle(btns, new Random(seed));

		for (Button button : btns) {
			// Clears the listeners left over from the previous country before new ones are set.
			button.setOnClickListener(null);
		}

		Button goodAnswer = btns.remove(0);

		goodAnswer.setText(Constants.countryNames.get(current));

		ArrayList<String> countryNames = new ArrayList<String>(
				Constants.countryNames.values());
		// Takes out the right name so it cannot also appear as a wrong choice; remove(Object)
		// drops only the first equal entry.
		countryNames.remove(Constants.countryNames.get(current));
		// Reuses the seed from the button shuffle to order the wrong names.
		Collections.shuffle(countryNames, new Random(seed));

		final LevelActivity activity = this;

		goodAnswer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				data.goodSound.play();
				EasyTracker easyTracker = EasyTracker.getInstance(activity);

				easyTracker.send(MapBuilder
						.createEvent("ui_action", // Event
													// category
													// (required)
								"button_press", // Event action
												// (required)
								"good_button_lvl" + (currentLevel + 1), // Event
																		// label
								(long) (currentCountry)) // Event value
						.build());
				// With countries left, hide any error label, cancel its pending hide task and move
				// on. Otherwise the level ends, the final time is handed over and the round closes.
				if (todo.size() > 0) {
					findViewById(R.id.errorLabel).setVisibility(View.INVISIBLE);
					handler.removeCallbacks(malusTask);
					nextCountry();
				} else {
					// The last level index ends the game; every other level goes to the per-level
					// finish screen.
					if ((currentLevel + 1) == data.levels.size()) {
						Intent intent = new Intent(activity,
								GameFinishActivity.class);
						// Final time in seconds is the truncated tenths plus the penalty, so 45.6
						// s with two errors gives 51.6.
						intent.putExtra("score",
								(float) Math
										.floor((System.currentTimeMillis() - starttime) / 100f) / 10f + malus);
						intent.putExtra("level", currentLevel);
						startActivity(intent);
					} else {
						Intent intent = new Intent(activity,
								LevelfinishActivity.class);
						intent.putExtra("score",
								(float) Math
										.floor((System.currentTimeMillis() - starttime) / 100f) / 10f + malus);
						intent.putExtra("level", currentLevel);
						startActivity(intent);
					}
					// Closes the round, so back navigation from the finish screen does not return
					// to it.
					finish();
				}
			}

		});

		// The three remaining buttons each take the next shuffled wrong name and a wrong-answer
		// listener.
		while (btns.size() > 0) {
			Button button = btns.remove(0);
			String name = countryNames.remove(0);
			button.setText(name);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					data.wrongSound.play();
					EasyTracker easyTracker = EasyTracker.getInstance(activity);

					easyTracker.send(MapBuilder
							.createEvent("ui_action", // Event category
														// (required)
									"button_press", // Event action (required)
									"wrong_button_lvl" + (currentLevel + 1), // Event
																				// label
									(long) (currentCountry)) // Event value
							.build());
					malus = malus + 3;

					findViewById(R.id.errorLabel).setVisibility(View.VISIBLE);
					// Each wrong press posts another hide; the next right answer removes every
					// pending one with removeCallbacks(malusTask).
					handler.postDelayed(malusTask, 2 * 1000);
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the elapsed time timer and any pending hide of the error label.
		handler.removeCallbacksAndMessages(null);
	}

	public void onBackPressed(View v) {
		data.clickSound.play();
		super.onBackPressed();
	}
}
