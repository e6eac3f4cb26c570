/*
 * For a ProjectOpened item, navigates from the project screen to the options dialog with the
 * project-options layout id and the preset option items.
 */
package app.project.actions

import app.injection.AppResources
import blog.selmetec.android.features.options.OptionData
import io.reactivex.rxjava3.functions.Consumer

internal class OpenOptionsConsumer constructor(
    private val viewModel: ProjectEditorViewModel
) : Consumer<Any> {
    override fun accept(it: Any) {
        // Any other item type throws ClassCastException.
        it as ProjectOpened
        viewModel.navigator.state.navigate(
            ProjectFragmentDirections.actionProjectFragmentToOptionsDialogFragment(
                AppResources.LayoutIds.projectOptions,
                OptionData.PRESETS.getItems()
            )
        )
    }
}
