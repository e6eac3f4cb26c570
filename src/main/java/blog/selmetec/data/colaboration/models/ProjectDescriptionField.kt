/*
 * Gives generic read and write access to the projectDescription text of CollaborativeProject
 * through a mutable property reference, identified by the property name and the getter's JVM
 * descriptor.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Convenience class holding KProperties for the Class properties of the Kotlin class.
 */
public object ProjectDescriptionField : MutablePropertyReference1Impl(CollaborativeProject::class.java, "projectDescription", "getProjectDescription()Ljava/lang/String;", 0) {
    /**
     * Returns null when the project has no description, after casting the receiver to
     * CollaborativeProject.
     */
    override fun get(receiver: Any?): String? = (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).projectDescription
    /**
     * Assigns the value after a cast to String, which throws ClassCastException for any object
     * that is not a String.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).projectDescription = value as kotlin.String
    }
}
