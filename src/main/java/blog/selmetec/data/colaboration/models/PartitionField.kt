package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Convenience class holding KProperties for the Class properties of the Kotlin class.
 */
public object PartitionField : MutablePropertyReference1Impl(CollaborativeProject::class.java, "_partition", "get_partition()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): String = (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject)._partition
    /**
     * The value must be a non-null String; null throws NullPointerException from the cast before
     * the project is touched.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject)._partition = value as kotlin.String
    }
}
