package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.mongodb.kbson.BsonObjectId

/**
 * Convenience class holding KProperties for the PrimaryKey property of the Kotlin class.
 */
public object CollaborativeProjectIdField : MutablePropertyReference1Impl(
    CollaborativeProject::class.java,
    "_id",
    "get_id()Lorg/mongodb/kbson/BsonObjectId;",
    0
) {
    /**
     * Receivers other than CollaborativeProject fail with ClassCastException; the name and
     * descriptor above must match this getter.
     */
    override fun get(receiver: Any?): BsonObjectId = (receiver as CollaborativeProject)._id
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeProject)._id = value as BsonObjectId
    }
}
