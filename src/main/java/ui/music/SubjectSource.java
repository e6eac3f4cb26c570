/*
 * Declares one accessor returning a raw RxJava PublishSubject.
 */
package ui.music;

import io.reactivex.rxjava3.subjects.PublishSubject;

public interface SubjectSource {

    PublishSubject getSubject();
}
