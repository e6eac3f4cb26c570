/*
 * Reads and writes a scene's name through a property reference, and set throws on null or on any
 * non-String value.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeSceneNameProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "name", "getName()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).name

    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).name = value as String
    }
}
