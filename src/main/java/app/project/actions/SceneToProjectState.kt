/*
 * Pairs the incoming Scene with the current project, read from a state that must be a
 * ProjectFullViewState with a non-null project.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

class SceneToProjectState(private val fragment: ProjectEditorViewModel) : Function<Any, Any> {
    override fun apply(it: Any): Any {
        val scene = it as Scene
        val project = (fragment.getState() as ProjectFullViewState).project!!
        return SceneProjectState(scene, project)
    }
}
