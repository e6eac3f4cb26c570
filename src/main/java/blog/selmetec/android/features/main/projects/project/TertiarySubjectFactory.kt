/*
 * Returns a fresh PublishSubject per call, which delivers only values emitted after subscription.
 */
package blog.selmetec.android.features.main.projects.project

import io.reactivex.rxjava3.subjects.PublishSubject

internal object TertiarySubjectFactory : () -> PublishSubject<Any> {
    override operator fun invoke() = PublishSubject.create<Any>()
}
