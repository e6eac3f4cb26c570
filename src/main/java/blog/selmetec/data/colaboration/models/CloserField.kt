/*
 * Binds the closer property of CollaborativeProject, an optional CollaborativeScene, to a mutable
 * property reference. Generic code can then read or assign it on an untyped receiver.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Convenience class holding KProperties for the Class properties of the Kotlin class.
 */
public object CloserField : MutablePropertyReference1Impl(CollaborativeProject::class.java, "closer", "getCloser()Lblog/selmetec/data/colaboration/models/CollaborativeScene;", 0) {
    /**
     * Yields null when no closing scene is set.
     */
    override fun get(receiver: Any?): CollaborativeScene? = (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).closer
    /**
     * The nullable cast accepts null, which unsets the closer. Any object that is not a
     * CollaborativeScene throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).closer = value as blog.selmetec.data.colaboration.models.CollaborativeScene?
    }
}
