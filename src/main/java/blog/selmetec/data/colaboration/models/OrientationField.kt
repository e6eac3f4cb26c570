/*
 * Exposes the orientation string of CollaborativeProject through a mutable property reference, so
 * generic code can get or set it given the project as an untyped receiver.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Convenience class holding KProperties for the Class properties of the Kotlin class.
 */
public object OrientationField : MutablePropertyReference1Impl(CollaborativeProject::class.java, "orientation", "getOrientation()Ljava/lang/String;", 0) {
    /**
     * The property is non-null, so this always returns a String for a valid receiver.
     */
    override fun get(receiver: Any?): String = (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).orientation
    /**
     * Assigns the value after a cast to String, which fails for null or any other type.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).orientation = value as kotlin.String
    }
}
