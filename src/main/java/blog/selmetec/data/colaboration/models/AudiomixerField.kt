/*
 * Wraps the audiomixer property of CollaborativeProject in a mutable property reference. Callers
 * working with an untyped receiver can then get or set the project's optional
 * CollaborativeAudioMixer.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Convenience class holding KProperties for the Class properties of the Kotlin class.
 */
public object AudiomixerField : MutablePropertyReference1Impl(CollaborativeProject::class.java, "audiomixer", "getAudiomixer()Lblog/selmetec/data/colaboration/models/CollaborativeAudioMixer;", 0) {
    /**
     * Returns null when the project has no mixer. A receiver that is not a CollaborativeProject
     * throws ClassCastException.
     */
    override fun get(receiver: Any?): CollaborativeAudioMixer? = (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).audiomixer
    /**
     * The cast target is nullable, so passing null clears the mixer instead of failing.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).audiomixer = value as blog.selmetec.data.colaboration.models.CollaborativeAudioMixer?
    }
}
