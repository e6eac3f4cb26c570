/*
 * Ignores the Boolean input to apply and always returns the Scene passed to the constructor, so
 * every upstream value becomes the same Scene.
 */
package blog.selmetec.android.features.main.projects.project

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

internal class ConstantSceneSupplier0(
    private val scene: Scene
) : Function<Boolean, Scene> {

    override fun apply(ignored: Boolean) = scene
}
