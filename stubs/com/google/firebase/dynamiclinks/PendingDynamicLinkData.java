// Stand-in for com.google.firebase:firebase-dynamic-links (not served by any registry): the data of
// a resolved dynamic link. The stand-in FirebaseDynamicLinks never resolves one. Only getLink is
// called by the app.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final String deepLink;

    public PendingDynamicLinkData(String deepLink, int minVersion, long clickTimestamp, Uri redirectUrl) {
        this.deepLink = deepLink;
    }

    /** The deep link, or null when there is none. */
    public Uri getLink() {
        return deepLink == null ? null : Uri.parse(deepLink);
    }
}
