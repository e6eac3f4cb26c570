/*
 * Reads and writes the response data of InsertNewSceneMutation, which has two nullable results:
 * the inserted scene and the updated project. Each result is handed to its ref adapter,
 * InsertSceneRefAdapter or UpdateProjectAfterInsertRefAdapter. obj() supplies the braces for each
 * result, and nullable() maps JSON null to Kotlin null. toJson simply calls writeValue.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import app.collab.graphql.InsertNewSceneMutation.Data
import app.collab.graphql.InsertNewSceneMutation.InsertOneCollaborativeScene
import app.collab.graphql.InsertNewSceneMutation.UpdateOneCollaborativeProject

object InsertSceneUpdateProjectAdapter : Adapter<Data> {
    /**
     * selectName returns an index into this list, so the order here must match the when branches
     * below.
     */
    private val responseKeys = listOf("insertOneCollaborativeScene", "updateOneCollaborativeProject")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var insertOneCollaborativeScene: InsertOneCollaborativeScene? = null
        var updateOneCollaborativeProject: UpdateOneCollaborativeProject? = null
        // Keys are accepted in any order. A key that never appears leaves its result null, and a
        // repeated key replaces the earlier value.
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                0 -> insertOneCollaborativeScene = InsertSceneRefAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> updateOneCollaborativeProject = UpdateProjectAfterInsertRefAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // For example, {"insertOneCollaborativeScene": {"_id": …},
        // "updateOneCollaborativeProject": null} yields Data(scene, null).
        return Data(insertOneCollaborativeScene, updateOneCollaborativeProject)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        // Both keys are always written, and a null result is written as JSON null rather than
        // being omitted.
        writer.name("insertOneCollaborativeScene")
        InsertSceneRefAdapter.obj().nullable().toJson(
            writer, customScalarAdapters, value.insertOneCollaborativeScene
        )
        writer.name("updateOneCollaborativeProject")
        UpdateProjectAfterInsertRefAdapter.obj().nullable().toJson(
            writer, customScalarAdapters, value.updateOneCollaborativeProject
        )
    }
}
