/*
 * Watches the base presenter's attachedSubject filtered by IsTruePredicate.instance and maps its
 * first match through ShareAuthPassThrough, so the given value is emitted at most once before
 * completion.
 */
package app.videos

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate

internal class ShareAuthMapper(private val basePresenter: BaseMviPresenter<*, *, *>) :
    Function<Any, ObservableSource<Any>> {
  override fun apply(value: Any): ObservableSource<Any> {
    // Passes the value on once the subject first emits true.
    val resource = basePresenter.attachedSubject
    return resource.filter(IsTruePredicate.instance)
        .firstElement()
        .map(ShareAuthPassThrough(value))
        .toObservable()
  }
}
