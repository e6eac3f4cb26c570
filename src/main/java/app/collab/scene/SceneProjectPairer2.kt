/*
 * An Rx BiFunction that pairs a scene with a project, so two streams can be combined into one Pair
 * value.
 */
package app.collab.scene

import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.BiFunction

internal object SceneProjectPairer2 : BiFunction<Scene, Project, Pair<Scene, Project>> {
    override fun apply(scene: Scene, project: Project): Pair<Scene, Project> {
        return scene to project
    }
}
