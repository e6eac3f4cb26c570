// Stand-in for com.google.firebase:firebase-messaging (not served by any registry): the push
// service that would hold topic subscriptions cannot be had here, so subscriptions are kept in
// memory for the life of the process. Only the members the app calls.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class FirebaseMessaging {
    private static final String TOPIC_PREFIX = "/topics/";
    // Topic names as the service accepts them.
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    private static FirebaseMessaging instance;

    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        String name = normalize(topic);
        if (name == null) return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        synchronized (topics) {
            topics.add(name);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        String name = normalize(topic);
        if (name == null) return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        synchronized (topics) {
            topics.remove(name);
        }
        return Tasks.forResult(null);
    }

    private static String normalize(String topic) {
        if (topic == null) return null;
        String name = topic.startsWith(TOPIC_PREFIX) ? topic.substring(TOPIC_PREFIX.length()) : topic;
        return TOPIC_NAME.matcher(name).matches() ? name : null;
    }
}
