/*
 * Retypes any swap payload as a payload of SceneModel; because generics are erased, the cast
 * checks only the SwapPayload itself and not its items.
 */
package blog.selmetec.android.features.main.projects.project

import model.SceneModel
import io.reactivex.rxjava3.functions.Function
import touch.ReArrangeCallback

internal object SwapPayloadCast: Function<ReArrangeCallback.SwapPayload<*>, ReArrangeCallback.SwapPayload<SceneModel>> {

    override fun apply(t: ReArrangeCallback.SwapPayload<*>) = t as ReArrangeCallback.SwapPayload<SceneModel>

}
