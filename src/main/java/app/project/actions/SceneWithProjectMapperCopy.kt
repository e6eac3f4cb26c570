/*
 * Pairs an incoming scene with the project from the view model's current full state as a
 * SceneProjectState.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

class SceneWithProjectMapperCopy(private val projectFragment: ProjectEditorViewModel) :
    Function<Any, Any> {

    override fun apply(mappedScene: Any): Any {
        // Throws if the value is not a Scene, the state is not a ProjectFullViewState, or its
        // project is null.
        return SceneProjectState(
            mappedScene as Scene,
            (projectFragment.getState() as ProjectFullViewState).project!!,
        )
    }
}
