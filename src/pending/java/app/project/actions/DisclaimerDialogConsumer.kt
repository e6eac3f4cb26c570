/*
 * Navigates to the disclaimer destination with LayoutIds.C and the disclaimer from a
 * DisclaimerShown item.
 */
package app.project.actions

import app.injection.LayoutIds
import io.reactivex.rxjava3.functions.Consumer

class DisclaimerDialogConsumer(private val fragment: ProjectEditorViewModel) : Consumer<Any> {
    override fun accept(item: Any) {
        item as DisclaimerShown
        fragment.navigator.state.navigate(ProjectFragmentDirections.toDisclaimer(LayoutIds.C, item.getDisclaimer()))
    }
}
