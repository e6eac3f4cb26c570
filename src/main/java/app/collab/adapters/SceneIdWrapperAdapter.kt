/*
 * Converts the scene object returned by UpdateScenePositionMutation, which carries only the
 * scene's _id, between JSON and its class. UpdateScenePositionMutationDataAdapter uses it, wrapped
 * in obj() and nullable(), for the updateOneCollaborativeScene field.
 */
package app.collab.adapters


import app.collab.graphql.UpdateScenePositionMutation
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SceneIdWrapperAdapter: Adapter<UpdateScenePositionMutation.UpdateOneCollaborativeScene> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateScenePositionMutation.UpdateOneCollaborativeScene {
        var objectId: BsonObjectId? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Reads the id through the shared object-id scalar adapter, the same one toJson
                // writes with.
                0 -> objectId = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without an _id key the !! throws NullPointerException, so a scene object with no id
        // fails the whole parse.
        return UpdateScenePositionMutation.UpdateOneCollaborativeScene(
            _id = objectId!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateScenePositionMutation.UpdateOneCollaborativeScene) {
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
    }

    private val RESPONSE_NAMES = listOf("_id")
}
