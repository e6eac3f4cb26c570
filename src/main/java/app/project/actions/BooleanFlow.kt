/*
 * Runs a BooleanPipeline for each value; the pipeline uses its captured value, not the item
 * flatMap hands it.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class BooleanFlow : Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): ObservableSource<Any> {
        return Observable.just(value).flatMap(BooleanPipeline(value))
    }
}
