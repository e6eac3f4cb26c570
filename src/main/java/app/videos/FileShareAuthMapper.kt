/*
 * Holds a value back until the base presenter's attached subject emits an element that passes
 * IsTruePredicate, then emits the value once and completes.
 */
package app.videos

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate

internal class FileShareAuthMapper(private val basePresenter: BaseMviPresenter<*, *, *>) :
    Function<Any, ObservableSource<Any>> {
  override fun apply(value: Any): ObservableSource<Any> {
    val resource = basePresenter.attachedSubject
    // firstElement keeps only the first match, so later signals do not emit the value again.
    return resource.filter(IsTruePredicate)
        .firstElement()
        .map(FileShareAuthPassThrough(value))
        .toObservable()
  }
}
