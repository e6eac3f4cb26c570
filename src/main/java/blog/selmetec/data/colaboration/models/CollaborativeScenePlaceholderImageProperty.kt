/*
 * Exposes a scene's placeholderImage string as a property reference named placeholderImage.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeScenePlaceholderImageProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "placeholderImage", "getPlaceholderImage()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).placeholderImage

    /**
     * Unlike the placeholderImageUrl reference, this cast is non-null, so null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).placeholderImage = value as String
    }
}
