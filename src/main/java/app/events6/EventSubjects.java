/*
 * Declares access to three raw PublishSubject streams: open, close and result.
 */
package app.events6;

import io.reactivex.rxjava3.subjects.PublishSubject;

public interface EventSubjects {
    PublishSubject openSubject();
    PublishSubject closeSubject();
    PublishSubject resultSubject();
}
