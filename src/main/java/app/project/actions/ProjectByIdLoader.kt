package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectByIdLoader(
    private val editor: ProjectEditorViewModel,
    private val scene: Scene? = null
) : Function<Any, ObservableSource<*>> {

    /**
     * Input must be an ObjectIdParcelable; the repository's single result becomes an observable
     * with one item. Built with a scene, the input is Unit and the scene's project is loaded.
     */
    override fun apply(o: Any): ObservableSource<*> {
        if (scene != null) return loadProject(o as Unit)
        return editor.projectRepository
            .getProjectById(o as ObjectIdParcelable).toObservable()
    }

    /**
     * Ignores the Unit argument and looks up the project by the projectId of the constructor
     * scene.
     */
    private fun loadProject(it: Unit): ObservableSource<*> {
        return editor.projectRepository
            .getProjectById(scene!!.projectId)
            .toObservable()
    }
}
