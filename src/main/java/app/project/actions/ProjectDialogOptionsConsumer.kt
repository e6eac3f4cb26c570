/*
 * Navigates to the options destination with LayoutIds.A and a preset built from the fragment's
 * context. An item that is not a CancelledState throws on the cast.
 */
package app.project.actions

import app.injection.LayoutIds
import blog.selmetec.android.features.options.OptionData
import io.reactivex.rxjava3.functions.Consumer

class ProjectDialogOptionsConsumer(private val fragment: ProjectEditorViewModel) : Consumer<Any> {
    override fun accept(item: Any) {
        item as CancelledState
        fragment.navigator.state.navigate(ProjectFragmentDirections.toOptions(LayoutIds.A, OptionData.PRESETS.createContextPreset(fragment.context)))
    }
}
