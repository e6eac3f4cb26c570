/*
 * Converts one element of the collaborativeScenes list in GetProjectSceneIdsQuery, an object with
 * just an _id, between JSON and CollaborativeScene. CollaborativeScenesAdapter applies this
 * adapter to each array element, and ScalarAdapters.objectIdAdapter converts the id itself.
 */
package app.collab.adapters


import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.collab.graphql.GetProjectSceneIdsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId

object SceneIdAdapter : Adapter<GetProjectSceneIdsQuery.CollaborativeScene> {
    val RESPONSE_NAMES = listOf("_id")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProjectSceneIdsQuery.CollaborativeScene) : Unit = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProjectSceneIdsQuery.CollaborativeScene {
        var `id`: BsonObjectId? = null
        // The loop continues only while the next key matches _id, and a repeated _id overwrites
        // id.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            `id` = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
        }

        // Every scene must carry an _id; when it is absent, the !! throws a NullPointerException.
        return GetProjectSceneIdsQuery.CollaborativeScene(
            _id = `id`!!
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProjectSceneIdsQuery.CollaborativeScene) {
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
    }
}
