/*
 * Reads and writes a scene's _partition through a property reference object.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeScenePartitionProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "_partition", "get_partition()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene)._partition

    /**
     * Null and non-String values are rejected by throwing on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene)._partition = value as String
    }
}
