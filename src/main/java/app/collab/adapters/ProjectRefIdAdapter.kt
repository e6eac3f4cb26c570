/*
 * Maps the project object returned by DeleteSceneMutation, which carries only its _id, to and from
 * JSON through the shared object-id scalar adapter.
 */
package app.collab.adapters


import app.collab.graphql.DeleteSceneMutation
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProjectRefIdAdapter: Adapter<DeleteSceneMutation.UpdateOneCollaborativeProject> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSceneMutation.UpdateOneCollaborativeProject {
        var id: BsonObjectId? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // If _id appears more than once, each one overwrites id, so the last value wins.
                0 -> id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! makes _id required: a response object without an _id key throws
        // NullPointerException instead of building the result.
        return DeleteSceneMutation.UpdateOneCollaborativeProject(
            _id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSceneMutation.UpdateOneCollaborativeProject) {
        writer.name("_id")
        // Writes under the same key that fromJson matches, so this adapter can read its own output
        // back.
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
    }

    private val RESPONSE_NAMES = listOf("_id")
}
