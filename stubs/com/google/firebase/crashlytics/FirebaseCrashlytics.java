// Stand-in for com.google.firebase:firebase-crashlytics (not served by any registry): a crash
// reporting service that cannot be had here. Everything is written to the local log only; nothing
// is uploaded. Only the members the app calls.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private String userId;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    /** Adds a line to the (local) crash log. */
    public void log(String message) {
        Log.i(TAG, message);
    }

    /** Records a non-fatal exception in the local log. */
    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        Log.w(TAG, "Non-fatal exception (user " + userId + ")", throwable);
    }

    public void setUserId(String identifier) {
        userId = identifier;
        Log.i(TAG, "User id set: " + identifier);
    }
}
