/*
 * Navigates to the scene options bottom sheet for the SceneProjectState it receives, as the
 * subscriber at the end of ArrangeScenesTrigger's gated chain.
 */
package app.project.actions

import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import app.injection.LayoutIds
import io.reactivex.rxjava3.functions.Consumer

class ArrangeScenesNavigator(private val fragment: ProjectEditorViewModel) : Consumer<Any> {
    override fun accept(it: Any) {
        // Input must be a SceneProjectState; any other type throws ClassCastException.
        val state = it as SceneProjectState
        // The clipboard is checked at navigation time; a null user or rearrange flag makes !!
        // throw.
        fragment.navigator.state.navigate(
            ProjectFragmentDirections.toBottomSheetOptions(
                LayoutIds.bottomSheetOptions,
                BottomSheetOptionData.forProjectScene(
                    fragment.context, state.scene, state.project,
                    fragment.clipboardManager.content() != null,
                    state.project.user?.showReArrangeScenesOption!!,
                ),
            ),
        )
    }
}
