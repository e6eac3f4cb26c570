/*
 * Gives read and write access to the templateName string of CollaborativeProject through a mutable
 * property reference, so callers can work with it given an untyped receiver.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Convenience class holding KProperties for the Class properties of the Kotlin class.
 */
public object TemplateNameField : MutablePropertyReference1Impl(CollaborativeProject::class.java, "templateName", "getTemplateName()Ljava/lang/String;", 0) {
    /**
     * The property is non-null, so a valid receiver always yields a String.
     */
    override fun get(receiver: Any?): String = (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).templateName
    /**
     * Assigns the value after a cast to String, which fails for null or any other type.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).templateName = value as kotlin.String
    }
}
