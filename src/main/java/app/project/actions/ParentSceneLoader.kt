/*
 * Ignores its Unit input and calls publishProject with the captured scene's parentSceneId. A null
 * parentSceneId throws at the !!.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class ParentSceneLoader(private val fragment: ProjectEditorViewModel, private val scene: Scene) : Function<Unit, ObservableSource<*>> {
    override fun apply(unit: Unit) = fragment.collaborationServiceProvider.publishProject(scene.parentSceneId!!)
}
