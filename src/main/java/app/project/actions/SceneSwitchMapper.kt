/*
 * Calls removeFromBRole on the scene, then loads its parent through ParentSceneLoader and switches
 * to SceneProjectFlow, so each newer parent emission disposes the previous inner stream.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneSwitchMapper(
    private val editor: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> {
        val scene = it as Scene
        return editor.sceneRepository
            .removeFromBRole(scene)
            .toObservable()
            .flatMap(ParentSceneLoader(editor, scene))
            .switchMap(SceneProjectFlow(editor, scene))
    }
}
