/*
 * Ignores the Unit trigger, calls publishProject with the captured SceneModel's scene id and
 * returns the stream from that call.
 */
package app.project.actions

import app.scene.model.SceneModel
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class ProjectScenesLoader(private val viewModel: ProjectEditorViewModel, private val sceneModel: SceneModel) : Function<Unit, ObservableSource<*>> {
    override fun apply(t: Unit): ObservableSource<*> {
        return viewModel.collaborationServiceProvider.publishProject(sceneModel.scene.id)
    }
}
