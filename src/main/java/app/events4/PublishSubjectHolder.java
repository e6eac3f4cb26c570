/*
 * Exposes one raw, untyped PublishSubject through getSubject.
 */
package app.events4;

import io.reactivex.rxjava3.subjects.PublishSubject;

public interface PublishSubjectHolder{

	PublishSubject getSubject();
}
