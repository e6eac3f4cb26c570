/*
 * Exposes a scene's withSound flag, a primitive boolean per the Z signature, as a property
 * reference.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeSceneWithSoundProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "withSound", "getWithSound()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).withSound

    /**
     * A null or non-Boolean value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).withSound = value as Boolean
    }
}
