/*
 * For a Unit item, loads the held scene again by its id from the view model's sceneRepository.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class SceneByIdLoader(private val viewModel: ProjectEditorViewModel,
                                 private val scene: Scene) :
        Function<Any, SingleSource<out Any>> {
    override fun apply(o: Any): SingleSource<out Any> {
        return loadSceneById(o as Unit)
    }

    fun loadSceneById(it: Unit): SingleSource<out Any> {
        // sceneRepository must be set, or !! throws.
        return viewModel.sceneRepository!!.getSceneById(scene.id)
    }
}
