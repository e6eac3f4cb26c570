/*
 * Re-emits the value once and flatMaps it through IntFlow, yielding a Position or an Error item.
 */
package app.camera3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ValueFlow :
    Function<Any, ObservableSource<Any>> { override fun apply(value: Any): ObservableSource<Any> { return Observable.just(value).flatMap(IntFlow(value)) } }
