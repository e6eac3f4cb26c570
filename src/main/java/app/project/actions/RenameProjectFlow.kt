/*
 * Ignores its argument and renames using the captured InputResult. RenameProjectMapper does the
 * rename and ProjectStateMapper maps each result. ErrorStateMapper turns any error into one final
 * item.
 */
package app.project.actions

import app.inputdialog.InputResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class RenameProjectFlow(
    val input: InputResult,
    val viewModel: ProjectEditorViewModel
) : Function<Any, ObservableSource<out Any>> {
    override fun apply(it: Any) = Observable.just(input)
        .flatMap(RenameProjectMapper(viewModel))
        .map(ProjectStateMapper())
        .onErrorReturn(ErrorStateMapper(input))
}
