/*
 * Pairs a scene with the project from the view model's current state; throws unless that state is
 * ProjectFullViewState with a non-null project.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

class SceneToWrapperMapper(private val fragment: ProjectEditorViewModel) : Function<Any, Any> {
    override fun apply(it: Any): Any = SceneProjectState(it as Scene, (fragment.getState() as ProjectFullViewState).project!!)
}
