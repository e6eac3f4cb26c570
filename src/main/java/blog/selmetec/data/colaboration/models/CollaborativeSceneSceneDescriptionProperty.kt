/*
 * Exposes a scene's sceneDescription string as a property reference whose get and set cast the
 * receiver to CollaborativeScene.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeSceneSceneDescriptionProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "sceneDescription", "getSceneDescription()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).sceneDescription

    /**
     * Null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).sceneDescription = value as String
    }
}
