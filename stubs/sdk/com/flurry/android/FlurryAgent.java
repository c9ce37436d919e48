package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for Flurry analytics (outside code, not served by any registry): keeps the events it is given. */
public class FlurryAgent {
	public static final List<String> events = new ArrayList<String>();

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	public static void logEvent(String event) {
		events.add(event);
	}

	/**
	 * This stub drops params, unlike Flurry, which logs them.
	 */
	public static void logEvent(String event, Map<String, String> params) {
		events.add(event);
	}
}
