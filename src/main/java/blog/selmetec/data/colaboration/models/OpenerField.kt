/*
 * Binds the opener property of CollaborativeProject, an optional CollaborativeScene, to a mutable
 * property reference. Code holding an untyped receiver can then read or assign the opening scene.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Convenience class holding KProperties for the Class properties of the Kotlin class.
 */
public object OpenerField : MutablePropertyReference1Impl(CollaborativeProject::class.java, "opener", "getOpener()Lblog/selmetec/data/colaboration/models/CollaborativeScene;", 0) {
    /**
     * Yields null when the project has no opening scene.
     */
    override fun get(receiver: Any?): CollaborativeScene? = (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).opener
    /**
     * The nullable cast lets null unset the opener. Any object that is not a CollaborativeScene
     * throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).opener = value as blog.selmetec.data.colaboration.models.CollaborativeScene?
    }
}
