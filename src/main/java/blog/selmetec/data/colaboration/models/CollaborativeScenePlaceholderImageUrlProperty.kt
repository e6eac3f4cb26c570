/*
 * Exposes a scene's placeholderImageUrl as a property reference whose getter signature names
 * CollaborativeUrlDetails as the value type.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeScenePlaceholderImageUrlProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "placeholderImageUrl",
    "getPlaceholderImageUrl()Lblog/selmetec/data/colaboration/models/CollaborativeUrlDetails;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).placeholderImageUrl

    /**
     * The cast is nullable, so null is stored as is, while a value of any other type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).placeholderImageUrl = value as CollaborativeUrlDetails?
    }
}
