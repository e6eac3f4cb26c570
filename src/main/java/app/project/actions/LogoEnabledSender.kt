/*
 * Sends setSceneLocked for the held scene with the negation of its logoEnabled flag, so
 * logoEnabled true sends false. The item must be Unit.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class LogoEnabledSender(private val viewModel: ProjectEditorViewModel, private val scene: Scene) : Function<Any, SingleSource<out Any>> {
    override fun apply(o: Any): SingleSource<out Any> {
        return loadScene(o as Unit)
    }

    fun loadScene(it: Unit): SingleSource<out Any> {
        // firstOrError keeps only the first reply, and it fails if the source completes empty.
        return viewModel.collaborationServiceProvider.setSceneLocked(scene.projectId, scene.id, !scene.logoEnabled)
                .firstOrError()
    }
}
