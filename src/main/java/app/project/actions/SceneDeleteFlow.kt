/*
 * For a SCENE it deletes the scene, otherwise all takes under the scene's id; either way a
 * follow-up single runs, its value is dropped, and the scene's project is looked up and emitted.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.database.dao.scene.SceneType
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneDeleteFlow(
        private val editor: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> {
        val scene = it as Scene
        // The later map to Unit gives ProjectLookupFunction the same input whichever branch ran.
        return (if(scene.sceneType == SceneType.SCENE)
            editor.sceneRepository.deleteScene(scene.projectId, scene.id)
                .flatMap(SceneDeleteSingleMapper(editor,scene))
        else
            editor.sceneRepository.deleteAllTakes(scene.id)
                .flatMap(LoadSceneSingle(editor,scene)))
                .map { }
                .flatMap(ProjectLookupFunction(editor, scene))

                .toObservable()
    }
}
