/*
 * Serializes the variables of GetLastUpdatedTimeQuery as one partition string. The adapter works
 * only in the writing direction, and its fromJson fails on every call.
 */
package app.collab.adapters

import app.collab.graphql.GetLastUpdatedTimeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the one variable of GetLastUpdatedTimeQuery.
 */
object GetLastUpdatedTimeVariablesAdapter : Adapter<GetLastUpdatedTimeQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLastUpdatedTimeQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLastUpdatedTimeQuery) {
        // Only a name and a value are written, so the caller must open and close the enclosing
        // object.
        writer.name("partition")
        StringAdapter.toJson(writer, customScalarAdapters, value.partition)
    }
}
