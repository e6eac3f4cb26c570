/*
 * Makes the updatedAt timestamp of CollaborativeProject, an optional RealmInstant, readable and
 * writable through a mutable property reference that takes the project as an untyped receiver.
 */
package blog.selmetec.data.colaboration.models

import io.realm.kotlin.types.RealmInstant

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Convenience class holding KProperties for the Class properties of the Kotlin class.
 */
public object UpdatedAtField : MutablePropertyReference1Impl(CollaborativeProject::class.java, "updatedAt", "getUpdatedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
    /**
     * Returns null when the project carries no update time. A receiver that is not a
     * CollaborativeProject throws ClassCastException.
     */
    override fun get(receiver: Any?): RealmInstant? = (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).updatedAt
    /**
     * Assigns the value after a cast to RealmInstant, so any other type fails before the property
     * is touched.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).updatedAt = value as io.realm.kotlin.types.RealmInstant
    }
}
