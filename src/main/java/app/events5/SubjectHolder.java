/*
 * Lets an implementer hand out a raw RxJava PublishSubject through one getter.
 */
package app.events5;

import io.reactivex.rxjava3.subjects.PublishSubject;

public interface SubjectHolder {

    PublishSubject getSubject();
}
