/*
 * Wraps each item in a one-item Observable and flat-maps it through a SceneCreateFlow built from
 * that same item, so the flow receives the value twice.
 */
package app.project.actions

import app.project.actions.ProjectEditorViewModel.SceneCreateFlow
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ValueFlatMapper2 :
        Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): ObservableSource<Any> {
        return Observable.just(value)
                .flatMap(SceneCreateFlow(value))
    }
}
