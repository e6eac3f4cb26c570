/*
 * Reads the current scene's selected take and wraps it in Optional. A null scene or a null take
 * gives an Optional holding null, while a state that isn't a full view state throws
 * ClassCastException.
 */
package app.fenvotra

import blog.selmetec.data.cdm.project.scene.SceneContent
import blog.selmetec.data.entity.Optional
import io.reactivex.rxjava3.functions.Function
import kotlin.Unit

class SelectedTakeProvider(private val viewModel: SceneEditorViewModel) : Function<Unit, Optional<SceneContent>> {
    override fun apply(it: Unit): Optional<SceneContent> {
        val scene = (viewModel.getState() as FenvoTraFullViewState).scene
        return Optional(scene?.selectedTake)
    }
}
