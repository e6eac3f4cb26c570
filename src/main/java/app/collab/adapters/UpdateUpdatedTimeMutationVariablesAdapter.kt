/*
 * Writes the two variables of UpdateUpdatedTimeMutation, the project partition string and the
 * updatedAt date, as named JSON fields; reading them back is not supported.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.StringAdapter
import app.collab.graphql.UpdateUpdatedTimeMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateUpdatedTimeMutationVariablesAdapter : Adapter<UpdateUpdatedTimeMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateUpdatedTimeMutation {
        // Input-only type, so reading one always throws.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Keys go out in a fixed order, partition first and then updatedAt, each name written just
     * before its value as JsonWriter requires.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateUpdatedTimeMutation
    ) {
        // Snake-case key, unlike projectPartition in UpdateSceneLutMutationVariablesAdapter; the name must match
        // the server field exactly.
        writer.name("project_partition")
        StringAdapter.toJson(writer, customScalarAdapters, value.project_partition)
        // updatedAt goes through the shared date scalar adapter, so its JSON form is whatever
        // ScalarAdapters.dateAdapter produces.
        writer.name("updatedAt")
        ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }
}
