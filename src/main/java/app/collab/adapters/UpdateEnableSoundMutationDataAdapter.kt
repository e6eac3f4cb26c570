/*
 * Reads and writes the response data of UpdateEnableSoundMutation, which holds the updated scene
 * and the updated project, each nullable. Each nested object is handed to CollabSceneRefAdapter or
 * CollabProjectRefAdapter. That adapter is wrapped in obj() for the braces and in nullable() for
 * JSON null. toJson calls writeValue.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import app.collab.graphql.UpdateEnableSoundMutation.Data
import app.collab.graphql.UpdateEnableSoundMutation.UpdateOneCollaborativeProject
import app.collab.graphql.UpdateEnableSoundMutation.UpdateOneCollaborativeScene

object UpdateEnableSoundMutationDataAdapter : Adapter<Data> {
    /**
     * Position in this list is the value selectName returns, so index 0 is the scene and index 1
     * is the project.
     */
    private val responseKeys = listOf("updateOneCollaborativeScene", "updateOneCollaborativeProject")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var updateOneCollaborativeScene: UpdateOneCollaborativeScene? = null
        var updateOneCollaborativeProject: UpdateOneCollaborativeProject? = null
        // The loop ends on the first selectName result that is neither 0 nor 1. Either key may be
        // missing, in which case its field stays null.
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                0 -> updateOneCollaborativeScene = CollabSceneRefAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> updateOneCollaborativeProject = CollabProjectRefAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // For example, {"updateOneCollaborativeScene": null, "updateOneCollaborativeProject":
        // {"_id": …}} produces Data(null, project).
        return Data(updateOneCollaborativeScene, updateOneCollaborativeProject)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        // Both keys are always written; a null result becomes JSON null, not an omitted key.
        writer.name("updateOneCollaborativeScene")
        CollabSceneRefAdapter.obj().nullable().toJson(
            writer, customScalarAdapters, value.updateOneCollaborativeScene
        )
        writer.name("updateOneCollaborativeProject")
        CollabProjectRefAdapter.obj().nullable().toJson(
            writer, customScalarAdapters, value.updateOneCollaborativeProject
        )
    }
}
