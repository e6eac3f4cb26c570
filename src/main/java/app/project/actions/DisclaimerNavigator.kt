/*
 * Navigates to the disclaimer dialog with the disclaimer from a DisclaimerShown item; other item
 * types throw ClassCastException.
 */
package app.project.actions

import app.injection.LayoutIds
import io.reactivex.rxjava3.functions.Consumer

class DisclaimerNavigator(private val fragment: ProjectEditorViewModel) : Consumer<Any> {
    override fun accept(it: Any) {
        val shown = it as DisclaimerShown
        fragment.navigator.state.navigate(
            ProjectFragmentDirections.toDisclaimer(LayoutIds.disclaimerDialog, shown.disclaimer),
        )
    }
}
