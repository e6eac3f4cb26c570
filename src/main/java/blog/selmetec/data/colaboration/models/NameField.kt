package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Convenience class holding KProperties for the Class properties of the Kotlin class.
 */
public object NameField : MutablePropertyReference1Impl(CollaborativeProject::class.java, "name", "getName()Ljava/lang/String;", 0) {
    /**
     * The non-null String return type matches the descriptor above; a wrong receiver type throws
     * ClassCastException.
     */
    override fun get(receiver: Any?): String = (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).name
    override fun set(receiver: Any?, value: Any?) {
        (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).name = value as kotlin.String
    }
}
