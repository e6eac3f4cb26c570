package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Convenience class holding KProperties for the PrimaryKey property of the Kotlin class.
 */
public object CollaborativeProjectPrimaryKeyId : MutablePropertyReference1Impl(
    CollaborativeProject::class.java,
    "_id",
    "get_id()Lorg/mongodb/kbson/BsonObjectId;",
    0
) {
    /**
     * This reads the same _id property as CollaborativeProjectIdField, so both references see and
     * set one value.
     */
    override fun get(receiver: Any?): org.mongodb.kbson.BsonObjectId = (receiver as CollaborativeProject)._id
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeProject)._id = value as org.mongodb.kbson.BsonObjectId
    }
}
