// Stand-in for com.google.firebase:firebase-messaging (not served by any registry): a received
// message, built from the Bundle of extras the message arrives with, as the real one is. Data
// entries are the String extras outside the reserved "google."/"gcm."/"from"/"message_type"/
// "collapse_key" keys; a notification part is present when "gcm.n.e" is "1", with its title and
// body under "gcm.n.title" and "gcm.n.body" (the older "gcm.notification." prefix is also read).
// Only the members the app calls.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (!(value instanceof String)) continue;
                if (key.startsWith("google.") || key.startsWith("gcm.")
                        || key.equals("from") || key.equals("message_type") || key.equals("collapse_key")) {
                    continue;
                }
                map.put(key, (String) value);
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    /** The notification part, or null when the message has none. */
    public Notification getNotification() {
        if (notification == null && "1".equals(notificationString(bundle, "e"))) {
            notification = new Notification(notificationString(bundle, "title"), notificationString(bundle, "body"));
        }
        return notification;
    }

    private static String notificationString(Bundle bundle, String name) {
        String value = bundle.getString("gcm.n." + name);
        return value != null ? value : bundle.getString("gcm.notification." + name);
    }

    public static class Notification {
        private final String title;
        private final String body;

        private Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
