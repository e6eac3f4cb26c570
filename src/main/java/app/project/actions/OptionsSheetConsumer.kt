/*
 * Opens the options bottom sheet for the scene inside a SceneProjectState, building the sheet data
 * from the view model's context and that scene and navigating through the view model's navigator.
 */
package app.project.actions

import app.injection.AppResources
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import io.reactivex.rxjava3.functions.Consumer

internal class OptionsSheetConsumer(
        private val viewModel: ProjectEditorViewModel
) : Consumer<Any> {

    override fun accept(t: Any) {
        val state = t as SceneProjectState
        viewModel.navigator.state.navigate(
            ProjectFragmentDirections.toBottomSheetOptions(
                AppResources.LayoutIds.optionsSheet,
                BottomSheetOptionData.forScene(viewModel.context, state.scene)
            )
        )
    }

}
