/*
 * Writes the variables of InviteUserToScenesMutation: the project's partition value, a list of
 * scene ids and the invited user's id, all strings. One StringAdapter instance serves all three
 * fields, and list() turns it into an array writer for sceneIds. Reading is not supported and
 * throws.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import app.collab.graphql.InviteUserToScenesMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object InviteUserToScenesMutationVariablesAdapter : Adapter<InviteUserToScenesMutation> {
    @Suppress("MagicNumber")
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteUserToScenesMutation) {
        val adapter = StringAdapter
        writer.name("projectPartitionValue")
        adapter.toJson(writer, customScalarAdapters, value.projectPartitionValue)
        writer.name("sceneIds")
        // Each id becomes a JSON string inside an array, and an empty list is written as [].
        adapter.list().toJson(writer, customScalarAdapters, value.sceneIds)
        writer.name("userId")
        adapter.toJson(writer, customScalarAdapters, value.userId)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InviteUserToScenesMutation {
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteUserToScenesMutation) {
        write(writer, customScalarAdapters, value)
    }
}
