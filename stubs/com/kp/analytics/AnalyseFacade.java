// Stand-in for the analytics of the maker's core library, which can't be had here: each record is one line
// in Android's log for each tracker that the config's "analyse" section names.
package com.kp.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class AnalyseFacade {
    private static final AnalyseFacade instance = new AnalyseFacade();
    private final List<String> trackers = new ArrayList<>();

    public static AnalyseFacade a() {
        return instance;
    }

    public void a(Context context, JSONArray names) {
        trackers.clear();
        for (int i = 0; names != null && i < names.length(); i++) {
            trackers.add(names.optString(i));
        }
    }

    public void a(Activity activity) {
        record("screen " + activity.getClass().getSimpleName());
    }

    public void a(String category, String action, String label, long value) {
        record("event " + category + " " + action + " " + label + " " + value);
    }

    public void a(String category) {
        record("event " + category);
    }

    private void record(String line) {
        for (String tracker : trackers) {
            Log.i(tracker, line);
        }
    }
}
