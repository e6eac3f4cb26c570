// Stand-in for com.google.firebase:firebase-analytics (not served by any registry): an analytics
// service that cannot be had here. Events and the user id are kept in memory and written to the
// log; nothing is sent over the network. Only the members the app calls.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    // Event names as the service accepts them: a letter, then letters, digits or underscores, at most 40.
    private static final Pattern EVENT_NAME = Pattern.compile("[a-zA-Z][a-zA-Z0-9_]{0,39}");
    private static final String[] RESERVED_PREFIXES = {"firebase_", "google_", "ga_"};

    private static FirebaseAnalytics instance;

    private final List<Object[]> events = new ArrayList<>();
    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (context == null) throw new NullPointerException("context");
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /** Records the event (name, a copy of the params, the user id at the time); invalid names are dropped. */
    public void logEvent(String name, Bundle params) {
        if (name == null || !EVENT_NAME.matcher(name).matches() || hasReservedPrefix(name)) {
            Log.w(TAG, "Invalid event name, event dropped: " + name);
            return;
        }
        Bundle copy = params == null ? null : new Bundle(params);
        synchronized (events) {
            events.add(new Object[] {name, copy, userId});
        }
        Log.i(TAG, "Logging event: name=" + name + ", params=" + copy + ", userId=" + userId);
    }

    /** Sets the user id attached to later events; null clears it. */
    public void setUserId(String id) {
        userId = id;
        Log.i(TAG, "Setting user id: " + id);
    }

    private static boolean hasReservedPrefix(String name) {
        for (String prefix : RESERVED_PREFIXES) {
            if (name.startsWith(prefix)) return true;
        }
        return false;
    }
}
