/*
 * Serializes the variables of DeleteSceneMutation into request JSON, using the shared
 * ScalarAdapters for the object-id and date scalars and StringAdapter for the partition.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.StringAdapter
import app.collab.graphql.DeleteSceneMutation
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes sceneId, partition and updatedAt in that order; reading is not supported, so fromJson always
 * throws.
 */
object DeleteSceneMutationVariablesAdapter: Adapter<DeleteSceneMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSceneMutation {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes names and values straight into the writer, so the caller must already have opened the
     * enclosing JSON object. No field is checked for null or left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSceneMutation) {	
        writer.name("sceneId")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value.sceneId)

        writer.name("partition")
        StringAdapter.toJson(writer, customScalarAdapters, value.partition)

        writer.name("updatedAt")
        ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }
}
