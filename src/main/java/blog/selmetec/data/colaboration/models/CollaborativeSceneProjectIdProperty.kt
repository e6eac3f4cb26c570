/*
 * Reads and writes a scene's projectId, a BsonObjectId, through a property reference object.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl
import org.mongodb.kbson.BsonObjectId

internal object CollaborativeSceneProjectIdProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "projectId", "getProjectId()Lorg/mongodb/kbson/BsonObjectId;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).projectId

    /**
     * Null throws, because the cast targets a non-null BsonObjectId.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).projectId = value as BsonObjectId
    }
}
