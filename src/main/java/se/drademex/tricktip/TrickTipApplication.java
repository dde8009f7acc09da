/*
 * Holds the app's one analytics tracker, made from the application on first call; synchronized so
 * concurrent first calls share the same tracker.
 */
package se.drademex.tricktip;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class TrickTipApplication extends Application {

	private Tracker tracker;

	/**
	 * The one tracker of the app, made on first use.
	 */
	public synchronized Tracker getTracker() {
		if (tracker == null) {
			tracker = GoogleAnalytics.getInstance(this).newTracker("YOUR_ANALYTICS_TRACKING_ID");
		}
		return tracker;
	}
}
