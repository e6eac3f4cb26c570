/*
 * Declares one accessor returning a raw, untyped RxJava PublishSubject.
 */
package app.ui.subject;

import io.reactivex.rxjava3.subjects.PublishSubject;

public interface SubjectProvider {

    PublishSubject getSubject();
}
