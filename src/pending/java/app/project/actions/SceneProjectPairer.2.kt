package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

class SceneProjectPairer(private val viewModel: ProjectEditorViewModel) :
        Function<Any, Any> {
    override fun apply(it: Any): Any {
        val scene = it as Scene
        // Requires ProjectFullViewState with a loaded project, or it throws and becomes a
        // FailureState.
        val project = (viewModel.state as ProjectFullViewState).project!!
        return SceneProjectState(scene, project)
    }
}
