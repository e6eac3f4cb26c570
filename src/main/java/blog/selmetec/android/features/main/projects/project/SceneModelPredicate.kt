/*
 * Passes a swap payload only when its from item is a SceneModel; the to item is not checked.
 */
package blog.selmetec.android.features.main.projects.project

import app.scene.model.SceneModel
import touch.ReArrangeCallback
import io.reactivex.rxjava3.functions.Predicate

internal object SceneModelPredicate: Predicate<ReArrangeCallback.SwapPayload> {

    override fun test(it: ReArrangeCallback.SwapPayload) = it.from is SceneModel

}
