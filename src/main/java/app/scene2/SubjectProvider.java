/*
 * Lets an implementer expose a raw RxJava PublishSubject through one getter.
 */
package app.scene2;

import io.reactivex.rxjava3.subjects.PublishSubject;

public interface SubjectProvider {

    PublishSubject getSubject();
}
