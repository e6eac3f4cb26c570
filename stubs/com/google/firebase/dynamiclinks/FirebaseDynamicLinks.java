// Stand-in for com.google.firebase:firebase-dynamic-links (not served by any registry): the link
// resolving service cannot be had here, so no intent is ever found to carry a dynamic link; the
// task completes with a null result and callers go on with the intent's own data. Only the members
// the app calls.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks instance;

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) instance = new LocalDynamicLinks();
        return instance;
    }

    public abstract Task<PendingDynamicLinkData> getDynamicLink(Intent intent);

    private static final class LocalDynamicLinks extends FirebaseDynamicLinks {
        @Override
        public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
            return Tasks.forResult(null);
        }
    }
}
