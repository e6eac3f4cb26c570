/*
 * Emits the incoming Number once as an Int; toInt truncates, so 2.9 becomes 2.
 */
package app.camera3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class IntJustStep :
    Function<Any, ObservableSource<Any>> { override fun apply(value: Any): ObservableSource<Any> { return Observable.just((value as Number).toInt()) } }
