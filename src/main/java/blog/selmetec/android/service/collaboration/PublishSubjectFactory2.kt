/*
 * Supplies a new PublishSubject per call, which emits only items sent after a subscriber joins.
 */
package blog.selmetec.android.service.collaboration

import io.reactivex.rxjava3.subjects.PublishSubject

internal object PublishSubjectFactory2 : () -> PublishSubject<Any> {
    override fun invoke(): PublishSubject<Any> = PublishSubject.create()
}
