/*
 * Forwards items and completion from a view's intent stream into a subject; an upstream error is
 * rethrown as IllegalStateException and never reaches the subject.
 */
package app.rx2

import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.subjects.Subject

class IntentRelayObserver<A>(private val subject: Subject<A>) : DisposableObserver<A>() {
    override fun onComplete() {
        subject.onComplete()
    }

    override fun onNext(value: A) {
        subject.onNext(value)
    }

    override fun onError(e: Throwable) {
        throw IllegalStateException("View intents must not throw errors", e)
    }
}
