/*
 * Exposes a raw-typed RxJava PublishSubject through its single getSubject method.
 */
package app.collaborators;

import io.reactivex.rxjava3.subjects.PublishSubject;

public interface SubjectSource {
    PublishSubject getSubject();
}
