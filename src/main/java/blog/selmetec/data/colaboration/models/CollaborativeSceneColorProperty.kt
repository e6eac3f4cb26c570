/*
 * Reads and writes a scene's color through a property reference, and any receiver that isn't a
 * CollaborativeScene throws on the cast.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeSceneColorProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "color", "getColor()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).color

    /**
     * A null value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).color = value as String
    }
}
