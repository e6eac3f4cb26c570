/*
 * Exposes a scene's placeholderVideoUrl as a property reference whose getter signature types it as
 * CollaborativeUrlDetails.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeScenePlaceholderVideoUrlProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "placeholderVideoUrl",
    "getPlaceholderVideoUrl()Lblog/selmetec/data/colaboration/models/CollaborativeUrlDetails;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).placeholderVideoUrl

    /**
     * Null is accepted and stored, while a value of another type throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).placeholderVideoUrl = value as CollaborativeUrlDetails?
    }
}
