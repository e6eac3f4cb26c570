/*
 * Exposes a scene's lut as a property reference, and get returns it as Any?, so callers must cast
 * it back.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeSceneLutProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "lut", "getLut()Lblog/selmetec/data/colaboration/models/CollaborativeLut;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).lut

    /**
     * Null throws here.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).lut = value as CollaborativeLut
    }
}
