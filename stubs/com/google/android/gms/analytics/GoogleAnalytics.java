// Stand-in for Google Analytics (the service can't be had here): hits wait in a local queue and
// dispatchLocalHits() writes them to android.util.Log in place of sending them.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    final List<Map<String, String>> queue = new ArrayList<Map<String, String>>();

    /**
     * The context is ignored here; the real getInstance uses it.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    public synchronized void dispatchLocalHits() {
        for (Map<String, String> hit : queue) {
            Log.i("GoogleAnalytics", hit.toString());
        }
        queue.clear();
    }
}
