/*
 * Calls hideProject for the current state's scene id and keeps only its first item. An empty
 * stream errors with NoSuchElementException.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class SceneFirstOrErrorFunctionB(
    private val viewModel: SceneEditorViewModel
) : Function<Unit, SingleSource<*>> {
    override fun apply(unit: Unit): SingleSource<*> {
        return viewModel.collaborationServiceProvider.hideProject((viewModel.getState()
            as FenvoTraFullViewState).scene!!.id).firstOrError()
    }
}
