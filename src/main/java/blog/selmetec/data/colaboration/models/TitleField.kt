package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Convenience class holding KProperties for the Class properties of the Kotlin class.
 */
public object TitleField : MutablePropertyReference1Impl(CollaborativeProject::class.java, "title", "getTitle()Ljava/lang/String;", 0) {
    /**
     * A null or foreign receiver throws from the cast instead of returning a default title.
     */
    override fun get(receiver: Any?): String? = (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).title
    override fun set(receiver: Any?, value: Any?) {
        (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).title = value as kotlin.String
    }
}
