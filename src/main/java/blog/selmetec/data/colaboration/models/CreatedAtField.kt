/*
 * Makes the createdAt timestamp of CollaborativeProject, stored as a RealmInstant, readable and
 * writable through a mutable property reference that takes the project as an untyped receiver.
 */
package blog.selmetec.data.colaboration.models

import io.realm.kotlin.types.RealmInstant

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Convenience class holding KProperties for the Class properties of the Kotlin class.
 */
public object CreatedAtField : MutablePropertyReference1Impl(CollaborativeProject::class.java, "createdAt", "getCreatedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
    /**
     * The return type is non-null, matching the property. The receiver cast throws
     * ClassCastException for any object that is not a CollaborativeProject.
     */
    override fun get(receiver: Any?): RealmInstant = (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).createdAt
    /**
     * The value must be a RealmInstant, because null or any other type fails at the cast before
     * assignment.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).createdAt = value as io.realm.kotlin.types.RealmInstant
    }
}
