/*
 * Reads the view state twice, and both reads require FenvoTraFullViewState with a non-null scene
 * and project. The argument must be Unit, otherwise the cast throws.
 */
package app.fenvotra

import io.reactivex.rxjava3.functions.Function

/** Creates an EditSceneEvent from the current scene and project. */
internal class SceneProjectFactory(
    private val viewModel: SceneEditorViewModel?
) : Function<Any, Any> {
    override fun apply(it: Any): Any {
        val unit = it as Unit
        return EditSceneEvent(
            scene = (viewModel!!.getState() as FenvoTraFullViewState).scene!!,
            project = (viewModel!!.getState() as FenvoTraFullViewState).project!!
        )
    }
}
