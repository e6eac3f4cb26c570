package app.collab.scene

import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Returns both inputs unchanged as a pair, scene first, project second.
 */
internal object SceneProjectPairer2 : BiFunction<Scene, Project, Pair<Scene, Project>> {
    override fun apply(t1: Scene, t2: Project): Pair<Scene, Project> {
        return t1 to t2
    }
}
