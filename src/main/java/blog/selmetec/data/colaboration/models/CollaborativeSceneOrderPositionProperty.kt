/*
 * Exposes a scene's orderPosition, a primitive long per the J signature, as a property reference.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeSceneOrderPositionProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "orderPosition", "getOrderPosition()J", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).orderPosition

    /**
     * Any Number is accepted and narrowed with toLong, so Int 3 stores 3 and Double 2.9 stores 2.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).orderPosition = (value as Number).toLong()
    }
}
