/*
 * Ignores its input and flips the sound flag of the captured action, which UpdateSoundEnabled
 * requires to be a Scene, then maps the reloaded scene to SceneChanged.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SoundToggleMapper constructor(
    private val action: Any,
    private val viewModel: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> {
        // onErrorReturn ends the inner stream with a mapped item, so the error does not reach the
        // outer stream.
        return Observable.just(action)
            .flatMap(UpdateSoundEnabled(viewModel))
            .map(SceneToResult())
            .onErrorReturn(SceneErrorMapper(action))
    }
}
