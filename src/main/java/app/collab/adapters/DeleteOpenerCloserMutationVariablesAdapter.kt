/*
 * Writes the variables of DeleteOpenerCloserMutation as JSON. Reading them back is refused. toJson
 * hands off to writeValue, which emits partition, sceneId, an optional selectedTake and updatedAt,
 * in that order, as name/value pairs. These pairs go into an object that the caller has already
 * opened. Custom scalars go through the shared adapters in ScalarAdapters.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import app.collab.graphql.DeleteOpenerCloserMutation
import app.graphql.ScalarAdapters
import app.graphql.adapter.CollaborativeSceneTakeUpdateInputAdapter

object DeleteOpenerCloserMutationVariablesAdapter : Adapter<DeleteOpenerCloserMutation> {
    // Writes the operation's variables only; reading them back is not supported.
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DeleteOpenerCloserMutation =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeleteOpenerCloserMutation
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeleteOpenerCloserMutation
    ) {
        writer.name("partition")
        // partition is a plain string, while sceneId and updatedAt use the object-id and date
        // scalar adapters.
        StringAdapter.toJson(writer, customScalarAdapters, value.partition)
        writer.name("sceneId")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value.sceneId)
        // selectedTake is only written when a value is present
        if (value.selectedTake is Optional.Present<*>) {
            writer.name("selectedTake")
            // obj() adds beginObject and endObject around the input adapter, so selectedTake is
            // written as a nested JSON object.
            CollaborativeSceneTakeUpdateInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.selectedTake.getOrNull())
        }
        writer.name("updatedAt")
        ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }
}
