/*
 * Reads and writes a scene's placeholderVideo string through a property reference.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeScenePlaceholderVideoProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "placeholderVideo", "getPlaceholderVideo()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).placeholderVideo
    /**
     * A null value throws, because the cast targets a non-null String.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).placeholderVideo = value as String
    }
}
