/*
 * Gives a writable reference to a scene's _id; the instance is passed at each get or set.
 */
package blog.selmetec.data.colaboration.models

import kotlin.reflect.KMutableProperty1
import org.mongodb.kbson.BsonObjectId

public val CollaborativeScene.Companion._id: KMutableProperty1<CollaborativeScene, BsonObjectId>
    get() {
        return CollaborativeScene::_id
    }
