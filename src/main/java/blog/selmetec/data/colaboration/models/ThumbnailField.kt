/*
 * Wraps the thumbnail property of CollaborativeProject, an optional CollaborativePlaceHolder, in a
 * mutable property reference. Code holding an untyped receiver can then read or replace it.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Convenience class holding KProperties for the Class properties of the Kotlin class.
 */
public object ThumbnailField : MutablePropertyReference1Impl(CollaborativeProject::class.java, "thumbnail", "getThumbnail()Lblog/selmetec/data/colaboration/models/CollaborativePlaceHolder;", 0) {
    /**
     * Yields null when the project has no thumbnail, after casting the receiver to
     * CollaborativeProject.
     */
    override fun get(receiver: Any?): CollaborativePlaceHolder? = (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).thumbnail
    /**
     * The nullable cast lets null clear the thumbnail. Any object that is not a
     * CollaborativePlaceHolder throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).thumbnail = value as blog.selmetec.data.colaboration.models.CollaborativePlaceHolder?
    }
}
