/*
 * Maps every Scene emission to Unit, ignoring the scene itself.
 */
package blog.selmetec.android.features.main.projects.project

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

internal object SceneNoOpConsumer: Function<Scene, Unit> {

    override fun apply(t: Scene) = Unit

}
