/*
 * Reads and writes a scene's virtualBackground, a CompanyVirtualBackground per the getter
 * signature, through a property reference.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeSceneVirtualBackgroundProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "virtualBackground",
    "getVirtualBackground()Lblog/selmetec/data/colaboration/models/CompanyVirtualBackground;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).virtualBackground

    /**
     * Null is accepted by the nullable cast, while a value of any other type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).virtualBackground = value as CompanyVirtualBackground?
    }
}
