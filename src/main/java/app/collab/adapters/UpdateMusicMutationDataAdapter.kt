/*
 * Reads and writes the response data of UpdateMusicMutation, which has one optional field holding
 * the updated project. UpdateMusicMutationProjectAdapter parses the project object itself. It is
 * wrapped in obj(), so the reader enters and leaves the nested JSON object around it, and in
 * nullable(), so a JSON null becomes null without calling the inner adapter.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import app.collab.graphql.UpdateMusicMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateMusicMutationDataAdapter: Adapter<UpdateMusicMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMusicMutation.Data {
        var updateOneCollaborativeProject: UpdateMusicMutation.UpdateOneCollaborativeProject? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Index 0 matches the single key in RESPONSE_NAMES; any other result stops
                // reading.
                0 -> updateOneCollaborativeProject = UpdateMusicMutationProjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The nested object is optional here and stays null if its key is absent, unlike
        // UpdateMusicMutationProjectAdapter, which requires its _id.
        return UpdateMusicMutation.Data(
            updateOneCollaborativeProject = updateOneCollaborativeProject
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMusicMutation.Data) {
        // A null project is written as a JSON null under the key, not left out.
        writer.name("updateOneCollaborativeProject")
        UpdateMusicMutationProjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateOneCollaborativeProject)
    }

    private val RESPONSE_NAMES = listOf("updateOneCollaborativeProject")
}
