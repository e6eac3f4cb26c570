/*
 * Reads and writes DeleteProjectMutation.Data, whose only key "deleteOneCollaborativeProject"
 * holds the deleted project's identifier object, parsed by DeleteProjectIdAdapter. Serialization
 * goes from toJson to write, which emits the key and then the nested value. Parsing loops over
 * keys matched against FIELD_NAMES and stops on the first result that matches no branch. The
 * braces of the surrounding object belong to the caller.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import app.collab.graphql.DeleteProjectMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeleteOneCollaborativeProjectDataAdapter : Adapter<DeleteProjectMutation.Data> {
    /**
     * Positions in this list are the indices matched in fromJson, so reordering the names means
     * renumbering the branches.
     */
    private val FIELD_NAMES = listOf<String>("deleteOneCollaborativeProject")

    @Suppress("MagicNumber")
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteProjectMutation.Data) {
        writer.name("deleteOneCollaborativeProject")
        DeleteProjectIdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.deleteOneCollaborativeProject)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteProjectMutation.Data {
        // Stays null when the key is absent, so a response without it still yields Data with a
        // null project.
        var deleteOneCollaborativeProject : DeleteProjectMutation.DeleteOneCollaborativeProject?  = null
       while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // nullable() reads a JSON null here as null, so the value never reaches
                // DeleteProjectIdAdapter.
                0 -> deleteOneCollaborativeProject = DeleteProjectIdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DeleteProjectMutation.Data(
            deleteOneCollaborativeProject = deleteOneCollaborativeProject
        )
    }

     override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteProjectMutation.Data) {
        write(writer, customScalarAdapters, value)
    }
}
