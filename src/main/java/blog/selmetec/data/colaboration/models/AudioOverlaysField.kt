/*
 * Exposes the audioOverlays property of CollaborativeProject as a mutable property reference. Code
 * that holds only an untyped receiver can use it to read or replace the project's list of
 * CollaborativeAudioClip entries.
 */
package blog.selmetec.data.colaboration.models

import io.realm.kotlin.types.RealmList

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Convenience class holding KProperties for the Class properties of the Kotlin class.
 */
public object AudioOverlaysField : MutablePropertyReference1Impl(CollaborativeProject::class.java, "audioOverlays", "getAudioOverlays()Lio/realm/kotlin/types/RealmList;", 0) {
    /**
     * Casts the receiver to CollaborativeProject, which throws ClassCastException for any other
     * object, and returns the list the property currently holds.
     */
    override fun get(receiver: Any?): RealmList<CollaborativeAudioClip> = (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).audioOverlays
    /**
     * Replaces the whole list. Because of type erasure, the cast checks only for RealmList and not
     * its element type.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).audioOverlays = value as io.realm.kotlin.types.RealmList<blog.selmetec.data.colaboration.models.CollaborativeAudioClip>
    }
}
