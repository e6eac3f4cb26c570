/*
 * Supplies a fresh RxJava BehaviorSubject with no initial value on each invocation, untyped as
 * Any.
 */
package blog.selmetec.android.service.collaboration

import io.reactivex.rxjava3.subjects.BehaviorSubject

internal object BehaviorSubjectFactory : () -> BehaviorSubject<Any> {
    override fun invoke(): BehaviorSubject<Any> = BehaviorSubject.create()
}
