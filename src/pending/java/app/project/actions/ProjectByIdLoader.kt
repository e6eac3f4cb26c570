package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectByIdLoader(
    private val editor: ProjectEditorViewModel,
    private val scene: Scene
) : Function<Unit, ObservableSource<Any>> {

    override fun apply(o: Unit): ObservableSource<Any> {
        return loadProject(o)
    }

    /**
     * Ignores the Unit argument and looks up the project by the projectId of the constructor
     * scene.
     */
    private fun loadProject(it: Unit): ObservableSource<Any> {
        return editor.projectRepository
            .getProjectById(scene.projectId)
            .toObservable()
    }
}
