/*
 * Consumes a DisclaimerEvent by navigating, through the view model's navigator state, with
 * toDisclaimerAction. It passes LayoutIds.disclaimerDialog and the event's data. Any other item
 * fails the cast.
 */
package app.fenvotra

import app.injection.LayoutIds
import io.reactivex.rxjava3.functions.Consumer

class NavigateToDisclaimerConsumer(private val viewModel: SceneEditorViewModel) : Consumer<Any> {
    override fun accept(it: Any) {
        it as DisclaimerEvent
        viewModel.navigator.getState().navigate(
            FenvoTraFragmentDirections.toDisclaimerAction(
                LayoutIds.disclaimerDialog,
                it.data
            )
        )
    }
}
