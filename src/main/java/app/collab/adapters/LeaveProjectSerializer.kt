/*
 * Writes the single project_partition variable of LeaveProjectMutation as a string, with the same
 * key and shape that DeleteProjectMutationVariablesAdapter writes. Reading is not supported and
 * throws.
 */
package app.collab.adapters

import app.collab.graphql.LeaveProjectMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the one variable of LeaveProjectMutation.
 */
object LeaveProjectSerializer : Adapter<LeaveProjectMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaveProjectMutation {
        // The reader is left untouched, and every call fails with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaveProjectMutation) {
        // The caller must have an object open for this name.
        writer.name("project_partition")
        StringAdapter.toJson(writer, customScalarAdapters, value.project_partition)
    }
}
