/*
 * Converts the object returned by RemoveUserFromScenesMutation, which carries a single required
 * status string, between JSON and RemoveUserFromScene, using Apollo's StringAdapter for the value.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.collab.graphql.RemoveUserFromScenesMutation
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RemoveUserFromScenesMutationStatusAdapter : Adapter<RemoveUserFromScenesMutation.RemoveUserFromScene> {
    val RESPONSE_NAMES = listOf("status")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveUserFromScenesMutation.RemoveUserFromScene) : Unit = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveUserFromScenesMutation.RemoveUserFromScene {
        var `status`: String? = null
        // Reading continues while the matched key is status, and a later duplicate status replaces
        // the earlier one.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            `status` = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // status must be present: if the key never appeared, status is still null and the !!
        // throws a NullPointerException.
        return RemoveUserFromScenesMutation.RemoveUserFromScene(
            `status` = `status`!!
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveUserFromScenesMutation.RemoveUserFromScene) {
        writer.name("status")
        StringAdapter.toJson(writer, customScalarAdapters, value.`status`)
    }
}
