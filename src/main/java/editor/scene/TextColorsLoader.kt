/*
 * Ignores its argument, fetches text colors from the view model's repository through
 * ObjectIdToTextColors, wraps the list in a TextColorsElement, and turns upstream errors into a
 * FailureState.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class TextColorsLoader(private val value: Any, private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<*>> {

    override fun apply(it: Any): ObservableSource<*> = Observable.just<Any>(
            value)
            .flatMap(ObjectIdToTextColors(viewModel))
            .map(ListToTextColorsModel())
            .onErrorReturn(ErrorWrapper(value))
}
