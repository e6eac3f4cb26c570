/*
 * Exposes two raw-typed RxJava PublishSubjects, one for progress and one for playback.
 */
package app.events2;

import io.reactivex.rxjava3.subjects.PublishSubject;

public interface EventSubjects {
    PublishSubject getProgressSubject();

    PublishSubject getPlaybackSubject();
}
