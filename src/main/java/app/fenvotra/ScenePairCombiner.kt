/*
 * A stateless BiFunction that pairs a Scene with a Project into one OpenSceneEvent, for use with
 * two-source operators.
 */
package app.fenvotra

import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.BiFunction

internal object ScenePairCombiner : BiFunction<Scene, Project, OpenSceneEvent> {
    override fun apply(scene: Scene, project: Project): OpenSceneEvent {
        return OpenSceneEvent(scene = scene, project = project)
    }
}
