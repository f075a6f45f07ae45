// A stand-in for Google Analytics v3 for Android, which no registry here serves: it sends nothing.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a hit: the fields it is given, under their names, with the hit type.
 */
public class MapBuilder {

	private final Map<String, String> fields = new HashMap<String, String>();

	private MapBuilder put(String name, Object value) {
		if (value != null) {
			fields.put(name, String.valueOf(value));
		}
		return this;
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return new MapBuilder().put("hitType", "event").put("category", category)
				.put("action", action).put("label", label).put("value", value);
	}

	public static MapBuilder createTiming(String category, Long intervalInMilliseconds, String name,
			String label) {
		return new MapBuilder().put("hitType", "timing").put("category", category)
				.put("interval", intervalInMilliseconds).put("name", name).put("label", label);
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(fields);
	}
}
