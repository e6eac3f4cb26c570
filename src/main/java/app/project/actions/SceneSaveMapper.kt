/*
 * Copies the incoming Scene into the clipboard manager, then returns the current project. This
 * needs a ProjectFullViewState with a non-null project.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

internal class SceneSaveMapper(private val fragment: ProjectEditorViewModel) : Function<Scene, Project> {
    override fun apply(it: Scene): Project {
        fragment.clipboardManager.copy(it)
        return (fragment.getState() as ProjectFullViewState).project!!
    }
}
