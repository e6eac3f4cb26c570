/*
 * Pushes each received state into a BehaviorSubject and ignores completion, so the subject stays
 * open and keeps its latest state; any upstream error is rethrown as IllegalStateException.
 */
package app.rx2

import android.os.Parcelable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ViewStateObserver<S : Parcelable>(private val subject: BehaviorSubject<S>) : DisposableObserver<S>() {

    override fun onComplete() {}

    override fun onNext(value: S) {
        subject.onNext(value)
    }

    override fun onError(e: Throwable) {
        throw IllegalStateException("ViewState observable must not reach error state - onError()", e)
    }
}
