/*
 * Turns a DeleteProjectMutation into its request variables by writing the project_partition string
 * under that snake_case key. The adapter only serializes, and parsing throws.
 */
package app.collab.adapters

import app.collab.graphql.DeleteProjectMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the one variable of DeleteProjectMutation.
 */
object DeleteProjectMutationVariablesAdapter : Adapter<DeleteProjectMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteProjectMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteProjectMutation) {
        // No beginObject or endObject is called here, so the caller must already have a JSON
        // object open to hold this name.
        writer.name("project_partition")
        StringAdapter.toJson(writer, customScalarAdapters, value.project_partition)
    }
}
