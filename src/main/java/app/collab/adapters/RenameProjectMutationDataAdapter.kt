/*
 * Maps the top-level RenameProjectMutation response object to RenameProjectMutation.Data and back.
 * Reading delegates the nested project to CollaborativeProjectRefAdapter wrapped in obj() and
 * nullable(), so a JSON null or a missing key both yield a null field. Writing always emits the
 * key, with a JSON null when the field is null.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.collab.graphql.RenameProjectMutation
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes RenameProjectMutation.Data, whose only field is the updated
 * project, read through CollaborativeProjectRefAdapter.
 */
object RenameProjectMutationDataAdapter : Adapter<RenameProjectMutation.Data> {
    val RESPONSE_NAMES = listOf("updateOneCollaborativeProject")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenameProjectMutation.Data) : Unit = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenameProjectMutation.Data {
        var `updateOneCollaborativeProject`: RenameProjectMutation.UpdateOneCollaborativeProject? = null
        // RESPONSE_NAMES holds only index 0, so the loop continues solely while that key is
        // matched and ends on any other result.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            `updateOneCollaborativeProject` = CollaborativeProjectRefAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }

        // No !! is applied here: a response without the key still produces Data, with
        // updateOneCollaborativeProject left null.
        return RenameProjectMutation.Data(
            `updateOneCollaborativeProject` = `updateOneCollaborativeProject`
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenameProjectMutation.Data) {
        writer.name("updateOneCollaborativeProject")
        CollaborativeProjectRefAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.`updateOneCollaborativeProject`)
    }
}
