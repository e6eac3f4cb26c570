/*
 * Lets implementers hand out two RxJava PublishSubjects, a primary one and a secondary one.
 */
package app.events7;

import io.reactivex.rxjava3.subjects.PublishSubject;

public interface EventSubjects {
    PublishSubject getPrimarySubject();
    PublishSubject getSecondarySubject();
}
