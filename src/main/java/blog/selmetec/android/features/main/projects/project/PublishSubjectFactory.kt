/*
 * Each call creates a new PublishSubject, whose subscribers receive only items emitted after they
 * subscribe.
 */
package blog.selmetec.android.features.main.projects.project

import io.reactivex.rxjava3.subjects.PublishSubject

internal object PublishSubjectFactory: () -> PublishSubject<Any> {
    override fun invoke(): PublishSubject<Any> = PublishSubject.create()
}
