/*
 * Holds one level parsed from JSON: its id, its country codes in order, a list of timed scores and
 * a points score per country. pointsHighscore always has the same size as countries, and -1 means
 * the country has no score yet. clearScores restores that state and empties timedHighscore.
 */
package com.quatetro.countryoutline;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Level {

	public int id;
	public ArrayList<String> countries;
	public ArrayList<Float> timedHighscore;
	public ArrayList<Integer> pointsHighscore;

	/**
	 * Throws JSONException when "id" or "countries" is missing or has the wrong type;
	 * timedHighscore starts empty.
	 */
	public Level(JSONObject json) throws JSONException {
		countries = new ArrayList<String>();
		timedHighscore = new ArrayList<Float>();
		pointsHighscore = new ArrayList<Integer>();
		id = json.getInt("id");
		JSONArray countriesJArray = json.getJSONArray("countries");

		for (int i = 0; i < countriesJArray.length(); i++) {
			countries.add(countriesJArray.getString(i));
			pointsHighscore.add(-1);
		}
	}
	
	public void clearScores(){
		timedHighscore.clear();
		for (int i = 0; i < countries.size(); i++) {
			pointsHighscore.set(i, -1);
		}
	}

	public String toString() {
		StringBuilder res = new StringBuilder();
		res.append("id:");
		res.append(id);
		res.append("\ncountries:");
		for (int i = 0; i < countries.size(); i++) {
			res.append(countries.get(i));
			if (i != countries.size() - 1)
				res.append(",");
		}
		// Times follow the last country with no separator, for example
		// "id:1\ncountries:FR,DE0:12.51:14.0".
		for (int i = 0; i < timedHighscore.size(); i++) {
			res.append(i + ":" + timedHighscore.get(i));
		}
		return res.toString();
	}
}
