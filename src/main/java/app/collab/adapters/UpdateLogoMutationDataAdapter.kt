/*
 * Turns the response data of UpdateLogoMutation into UpdateLogoMutation.Data and back. fromJson
 * reads keys until one falls outside FIELD_NAMES, keeping the nested project in a local that stays
 * null when the key is absent or its value is null. toJson goes through write, which always emits
 * the key. The enclosing braces are handled by the caller.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import app.collab.graphql.UpdateLogoMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Wraps the logo-update result. Its single field delegates to UpdateLogoMutationProjectAdapter for
 * the project's "_id".
 */
object UpdateLogoMutationDataAdapter : Adapter<UpdateLogoMutation.Data> {
    /**
     * Index 0 of this list is the only branch fromJson handles, so a key added here needs a
     * matching branch.
     */
    private val FIELD_NAMES = listOf<String>("updateOneCollaborativeProject")

    @Suppress("MagicNumber")
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLogoMutation.Data) {
        writer.name("updateOneCollaborativeProject")
        UpdateLogoMutationProjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateOneCollaborativeProject)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLogoMutation.Data {
        var updateOneCollaborativeProject : UpdateLogoMutation.UpdateOneCollaborativeProject?  = null
       while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> updateOneCollaborativeProject = UpdateLogoMutationProjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpdateLogoMutation.Data(
            updateOneCollaborativeProject = updateOneCollaborativeProject
        )
    }

     override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLogoMutation.Data) {
        write(writer, customScalarAdapters, value)
    }
}
