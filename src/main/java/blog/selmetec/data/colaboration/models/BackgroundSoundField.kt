/*
 * Gives read and write access to the backgroundSound string of CollaborativeProject through a
 * mutable property reference. The reference is keyed by the property name and the getter's JVM
 * descriptor.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Convenience class holding KProperties for the Class properties of the Kotlin class.
 */
public object BackgroundSoundField : MutablePropertyReference1Impl(CollaborativeProject::class.java, "backgroundSound", "getBackgroundSound()Ljava/lang/String;", 0) {
    /**
     * Reads the nullable string after casting the receiver to CollaborativeProject.
     */
    override fun get(receiver: Any?): String? = (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).backgroundSound
    /**
     * Assigns the value after a cast to String, which throws ClassCastException for any object
     * that is not a String.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).backgroundSound = value as kotlin.String
    }
}
