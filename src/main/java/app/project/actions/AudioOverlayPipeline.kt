/*
 * Runs the audio overlay toggle for the captured input and ignores the item it is applied to. It
 * maps the resulting Project to ProjectViewState and turns any error into FailureState.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class AudioOverlayPipeline(private val input: Any, private val fragment: ProjectEditorViewModel) : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        return Observable.just(input)
            .flatMap(AudioOverlayToggle(fragment))
            .map(ProjectToState())
            .onErrorReturn(AudioOverlayErrorWrapper(input))
    }
}
