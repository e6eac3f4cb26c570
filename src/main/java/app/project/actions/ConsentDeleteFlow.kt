/*
 * Deletes the captured source consent and ignores the trigger value. It wraps the reloaded project
 * in ProjectViewState and turns any error into FailureState, so the inner stream ends normally.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ConsentDeleteFlow(private val source: Any, private val viewModel: ProjectEditorViewModel) :
    Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        return Observable.just(source)
            .flatMap(DeleteConsentMapper(viewModel))
            .map(ProjectWrapper())
            .onErrorReturn(ConsentErrorMapper(source))
    }
}
