/*
 * Converts the object under "addUserToScenes" to and from
 * InviteUserToScenesMutation.AddUserToScenes, whose only field is a required "status" string.
 * AddUserToScenesDataAdapter reaches it through obj().nullable(), which handles the braces and a
 * null result. As a result, this adapter sees only the inner key.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.StringAdapter
import app.collab.graphql.InviteUserToScenesMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StatusAdapter : Adapter<InviteUserToScenesMutation.AddUserToScenes> {
    private val FIELD_NAMES = listOf<String>("status")

    @Suppress("MagicNumber")
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteUserToScenesMutation.AddUserToScenes) {
        writer.name("status")
        StringAdapter.toJson(writer, customScalarAdapters, value.status)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InviteUserToScenesMutation.AddUserToScenes {
        var status : String?  = null
       while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // status!! throws a NullPointerException if the object had no "status" key, since the
        // local then keeps its initial null.
        return InviteUserToScenesMutation.AddUserToScenes(
            status = status!!
        )
    }

     override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteUserToScenesMutation.AddUserToScenes) {
        write(writer, customScalarAdapters, value)
    }
}
