/*
 * Converts the data payload of InviteUserToScenesMutation between JSON and
 * InviteUserToScenesMutation.Data, whose single key "addUserToScenes" holds a nullable object
 * handled by StatusAdapter. toJson forwards to write, and fromJson collects the key into a local
 * before building Data. Neither method opens or closes the enclosing JSON object, so the caller
 * must already be positioned inside it.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import app.collab.graphql.InviteUserToScenesMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AddUserToScenesDataAdapter : Adapter<InviteUserToScenesMutation.Data> {
    private val FIELD_NAMES = listOf<String>("addUserToScenes")

    @Suppress("MagicNumber")
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteUserToScenesMutation.Data) {
        writer.name("addUserToScenes")
        // obj() brackets StatusAdapter's fields with the object's braces, and nullable() writes a
        // JSON null when the result is null.
        StatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.addUserToScenes)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InviteUserToScenesMutation.Data {
        var addUserToScenes : InviteUserToScenesMutation.AddUserToScenes?  = null
       while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> addUserToScenes = StatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return InviteUserToScenesMutation.Data(
            addUserToScenes = addUserToScenes
        )
    }

     override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteUserToScenesMutation.Data) {
        write(writer, customScalarAdapters, value)
    }
}
