/*
 * Exposes a scene's transition, which the getter signature types as CollaborativeTransition, as a
 * property reference.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeSceneTransitionProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "transition",
    "getTransition()Lblog/selmetec/data/colaboration/models/CollaborativeTransition;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).transition

    /**
     * The nullable cast stores null as is, while other value types throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).transition = value as CollaborativeTransition?
    }
}
