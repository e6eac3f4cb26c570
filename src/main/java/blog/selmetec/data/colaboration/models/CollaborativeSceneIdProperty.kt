/*
 * Reads and writes a scene's _id through a property reference object.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl
import org.mongodb.kbson.BsonObjectId

internal object CollaborativeSceneIdProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "_id", "get_id()Lorg/mongodb/kbson/BsonObjectId;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene)._id

    /**
     * The cast is to a non-null BsonObjectId, so a null or a different id type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene)._id = value as BsonObjectId
    }
}
