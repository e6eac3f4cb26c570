/*
 * Replaces every Boolean emission, true or false, with the one Scene given at construction.
 */
package blog.selmetec.android.features.main.projects.project

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

internal class ConstantSceneFunction(private val scene: Scene): Function<Boolean, Scene> {

    override fun apply(t: Boolean) = scene

}
