/*
 * Exposes one raw-typed RxJava PublishSubject for progress publishers and subscribers.
 */
package app.background2;

import io.reactivex.rxjava3.subjects.PublishSubject;

public interface ProgressSubjects {
    PublishSubject getSubject();
}
