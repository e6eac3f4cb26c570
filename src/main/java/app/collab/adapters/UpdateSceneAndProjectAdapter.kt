/*
 * Reads and writes the response data of UpdateSceneMutation, which has two nullable results: the
 * updated scene and the updated project. Each result goes through UpdateSceneRefAdapter or
 * UpdateProjectRefAdapter, wrapped in obj() so the braces are handled and in nullable() so that
 * JSON null reads as Kotlin null. toJson delegates to writeValue.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import app.collab.graphql.UpdateSceneMutation.Data
import app.collab.graphql.UpdateSceneMutation.UpdateOneCollaborativeProject
import app.collab.graphql.UpdateSceneMutation.UpdateOneCollaborativeScene

object UpdateSceneAndProjectAdapter : Adapter<Data> {
    /**
     * selectName answers with an index into this list, so its order must match the 0 and 1
     * branches below.
     */
    private val responseKeys = listOf("updateOneCollaborativeScene", "updateOneCollaborativeProject")

    // Reads fields until the reader reports a key outside responseKeys.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        // Both results start as null and stay null if their key is absent, so neither result is
        // required.
        var updateOneCollaborativeScene: UpdateOneCollaborativeScene? = null
        var updateOneCollaborativeProject: UpdateOneCollaborativeProject? = null
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                // Keys may arrive in either order, and a repeated key overwrites the earlier
                // result.
                0 -> updateOneCollaborativeScene = UpdateSceneRefAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> updateOneCollaborativeProject = UpdateProjectRefAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // For example, {"updateOneCollaborativeScene": {"_id": …}} with no project key gives
        // Data(scene, null).
        return Data(updateOneCollaborativeScene, updateOneCollaborativeProject)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        // Both keys are always emitted, and a null result is written as JSON null.
        writer.name("updateOneCollaborativeScene")
        UpdateSceneRefAdapter.obj().nullable().toJson(
            writer, customScalarAdapters, value.updateOneCollaborativeScene
        )
        writer.name("updateOneCollaborativeProject")
        UpdateProjectRefAdapter.obj().nullable().toJson(
            writer, customScalarAdapters, value.updateOneCollaborativeProject
        )
    }
}
