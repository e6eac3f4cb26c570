/*
 * Converts the project object in UpdateMusicMutation's response, which holds only its _id, between
 * JSON and its class through the shared object-id scalar adapter.
 */
package app.collab.adapters


import app.collab.graphql.UpdateMusicMutation
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateMusicMutationProjectAdapter: Adapter<UpdateMusicMutation.UpdateOneCollaborativeProject> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMusicMutation.UpdateOneCollaborativeProject {
        var id: BsonObjectId? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each _id key found overwrites id, so the last one wins.
                0 -> id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If no _id key was present, the !! throws NullPointerException, which fails the parse of
        // the whole response.
        return UpdateMusicMutation.UpdateOneCollaborativeProject(
            _id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMusicMutation.UpdateOneCollaborativeProject) {
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    private val RESPONSE_NAMES = listOf("_id")
}
