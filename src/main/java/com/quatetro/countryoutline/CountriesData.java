package com.quatetro.countryoutline;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Scanner;

/**
 * The game's state, shared by every activity: the levels read from R.raw.store, the scores of both
 * modes, kept in the preferences, and the sounds.
 */
public class CountriesData {

	static CountriesData instance;

	public ArrayList<Level> levels = new ArrayList<Level>();
	public int points;
	public int highestLevelTimed;
	// Stays the same across restarts, so a level and country always get the same button order.
	public long seed;
	public Sound clickSound;
	public Sound goodSound;
	public Sound wrongSound;

	public static synchronized CountriesData getInstance(Context context) throws Exception {
		if (instance == null) {
			instance = new CountriesData(context.getApplicationContext());
		}
		return instance;
	}

	private CountriesData(Context context) throws JSONException {
		Scanner in = new Scanner(context.getResources().openRawResource(R.raw.store), "UTF-8");
		JSONArray store = new JSONArray(in.useDelimiter("\\A").next());
		in.close();
		for (int i = 0; i < store.length(); i++) {
			levels.add(new Level(store.getJSONObject(i)));
		}
		SharedPreferences prefs = prefs(context);
		points = prefs.getInt("points", 0);
		highestLevelTimed = prefs.getInt("highestLevelTimed", 0);
		if (!prefs.contains("seed")) {
			// A first start makes the seed and keeps it.
			prefs.edit().putLong("seed", new Random().nextLong()).commit();
		}
		seed = prefs.getLong("seed", 0);
		for (int i = 0; i < levels.size(); i++) {
			Level l = levels.get(i);
			JSONArray pts = new JSONArray(prefs.getString("pointsHighscore" + i, "[]"));
			for (int k = 0; k < pts.length() && k < l.pointsHighscore.size(); k++) {
				l.pointsHighscore.set(k, pts.getInt(k));
			}
			JSONArray times = new JSONArray(prefs.getString("timedHighscore" + i, "[]"));
			for (int k = 0; k < times.length(); k++) {
				l.timedHighscore.add((float) times.getDouble(k));
			}
		}
		clickSound = new Sound(context, "click.wav");
		goodSound = new Sound(context, "good.wav");
		wrongSound = new Sound(context, "wrong.wav");
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("scores", Context.MODE_PRIVATE);
	}

	public void savePrefs(Context context) {
		SharedPreferences.Editor editor = prefs(context).edit();
		editor.putInt("points", points);
		editor.putInt("highestLevelTimed", highestLevelTimed);
		editor.putLong("seed", seed);
		for (int i = 0; i < levels.size(); i++) {
			editor.putString("pointsHighscore" + i, new JSONArray(levels.get(i).pointsHighscore).toString());
			editor.putString("timedHighscore" + i, new JSONArray(levels.get(i).timedHighscore).toString());
		}
		editor.commit();
	}

	/**
	 * Adds a time to the level's times, fastest first, and opens the next timed level. Returns true
	 * when the level had a time and this one beats the best of them.
	 */
	public boolean setScoreTime(int level, float time, Context context) {
		ArrayList<Float> times = levels.get(level).timedHighscore;
		boolean beaten = !times.isEmpty() && time < times.get(0);
		times.add(time);
		Collections.sort(times);
		highestLevelTimed = Math.max(highestLevelTimed, level + 1);
		savePrefs(context);
		return beaten;
	}

	/**
	 * The sum of every level's best time, in seconds with tenths.
	 */
	public float getTimeHighScore() {
		float total = 0;
		for (Level l : levels) {
			if (!l.timedHighscore.isEmpty()) {
				total += l.timedHighscore.get(0);
			}
		}
		return Math.round(total * 10) / 10f;
	}

	public void deleteScores(Context context) {
		for (Level l : levels) {
			l.clearScores();
		}
		points = 0;
		highestLevelTimed = 0;
		savePrefs(context);
	}

	public int convertDipToPx(int dip, Resources resources) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.getDisplayMetrics());
	}

	/**
	 * Sends a GET for the url off the main thread and reads only the status. A failure is logged.
	 */
	public void getUrl(final String url, Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					Log.v("country", url + " " + connection.getResponseCode());
					connection.disconnect();
				} catch (IOException e) {
					Log.w("country", "score not sent: " + url, e);
				}
			}
		}).start();
	}
}
