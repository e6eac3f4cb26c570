/*
 * Reads and writes a scene's title string through a property reference, and set throws on null or
 * on non-String values.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeSceneTitleProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "title", "getTitle()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).title

    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).title = value as String
    }
}
