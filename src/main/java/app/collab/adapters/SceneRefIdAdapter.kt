/*
 * Converts the deleted-scene object returned by DeleteSceneMutation, which holds just the scene's
 * _id, between JSON and its class. It uses the shared object-id scalar adapter in both directions.
 */
package app.collab.adapters


import app.collab.graphql.DeleteSceneMutation
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SceneRefIdAdapter: Adapter<DeleteSceneMutation.DeleteOneCollaborativeScene> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSceneMutation.DeleteOneCollaborativeScene {
        var id: BsonObjectId? = null

        while (true) {
            // Only _id is sought; any other selectName result ends the loop, and a repeated _id
            // keeps the last value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If _id never appears, id stays null and the !! throws NullPointerException.
        return DeleteSceneMutation.DeleteOneCollaborativeScene(
            _id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSceneMutation.DeleteOneCollaborativeScene) {
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
    }

    private val RESPONSE_NAMES = listOf("_id")
}
