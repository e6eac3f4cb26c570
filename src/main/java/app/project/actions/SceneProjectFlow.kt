/*
 * For a Unit input, loads the project that the captured scene belongs to, by its projectId, as an
 * Observable. A non-Unit input throws on the cast.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class SceneProjectFlow(private val fragment: ProjectEditorViewModel, private val scene: Scene) : Function<Any, ObservableSource<*>> {
    override fun apply(unit: Any): ObservableSource<*> {
        unit as Unit
        return fragment.projectRepository.getProjectById(scene.projectId).toObservable()
    }
}
