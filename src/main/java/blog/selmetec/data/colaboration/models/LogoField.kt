package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Convenience class holding KProperties for the Class properties of the Kotlin class.
 */
public object LogoField : MutablePropertyReference1Impl(CollaborativeProject::class.java, "logo", "getLogo()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): String? = (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).logo
    /**
     * A non-String or null value throws from the cast, so logo keeps its previous value.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).logo = value as kotlin.String
    }
}
