/*
 * Converts the top-level UpdateProjectMutation response to UpdateProjectMutation.Data and back.
 * The nested upsertOneCollaborativeProject object is handled by
 * UpdateProjectMutationProjectAdapter, wrapped with obj() for the JSON object boundaries and
 * nullable() for a JSON null.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.collab.graphql.UpdateProjectMutation
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes UpdateProjectMutation.Data, whose only field is the upserted project, read
 * through UpdateProjectMutationProjectAdapter.
 */
object UpsertCollaborativeProjectDataAdapter : Adapter<UpdateProjectMutation.Data> {
    val RESPONSE_NAMES = listOf("upsertOneCollaborativeProject")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateProjectMutation.Data) : Unit = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateProjectMutation.Data {
        var `upsertOneCollaborativeProject`: UpdateProjectMutation.UpsertOneCollaborativeProject? = null
        // The loop runs only while selectName returns 0, the index of
        // upsertOneCollaborativeProject, and any other result ends the object.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            `upsertOneCollaborativeProject` = UpdateProjectMutationProjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }

        // No !! is applied, so a response lacking the key yields Data with a null
        // upsertOneCollaborativeProject instead of throwing.
        return UpdateProjectMutation.Data(
            `upsertOneCollaborativeProject` = `upsertOneCollaborativeProject`
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateProjectMutation.Data) {
        // The key is always written, and a null field becomes an explicit JSON null.
        writer.name("upsertOneCollaborativeProject")
        UpdateProjectMutationProjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.`upsertOneCollaborativeProject`)
    }
}
