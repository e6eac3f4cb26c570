/*
 * Serializes the variables of GetProjectSceneIdsQuery by writing its partition string under the
 * key partition. The query is never rebuilt from JSON, because fromJson always throws.
 */
package app.collab.adapters

import app.collab.graphql.GetProjectSceneIdsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the one variable of GetProjectSceneIdsQuery.
 */
object GetProjectSceneIdsVariablesAdapter : Adapter<GetProjectSceneIdsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProjectSceneIdsQuery {
        // This throws IllegalStateException without reading anything from the reader.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProjectSceneIdsQuery) {
        // No object framing is written here.
        writer.name("partition")
        StringAdapter.toJson(writer, customScalarAdapters, value.partition)
    }
}
