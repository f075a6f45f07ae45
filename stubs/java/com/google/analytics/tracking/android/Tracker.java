// A stand-in for Google Analytics v3 for Android, which no registry here serves: it sends nothing.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;

public class Tracker {

	/**
	 * Writes the hit to the log instead of sending it.
	 */
	public void send(Map<String, String> hit) {
		Log.i("analytics", "hit " + hit);
	}
}
