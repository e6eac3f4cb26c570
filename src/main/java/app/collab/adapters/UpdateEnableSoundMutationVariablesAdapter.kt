/*
 * Serializes the variables of UpdateEnableSoundMutation and refuses to deserialize them. toJson
 * only forwards to write, which emits partition, sceneId, enableSound and updatedAt in that order
 * into an object the caller has opened. The shape matches
 * UpdateEnableLogoMutationVariablesAdapter, with enableSound in place of enableLogo.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.collab.graphql.UpdateEnableSoundMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables for toggling scene sound. Keys are emitted verbatim, so they must match the
 * mutation's variable names exactly.
 */
object UpdateEnableSoundMutationVariablesAdapter : Adapter<UpdateEnableSoundMutation> {
    /**
     * write is public, so other code can emit these fields without going through the Adapter
     * interface. Each value goes through a non-null adapter, and none of the four keys is skipped.
     */
    @Suppress("MagicNumber")
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateEnableSoundMutation) {
        writer.name("partition")
        StringAdapter.toJson(writer, customScalarAdapters, value.partition)
        writer.name("sceneId")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value.sceneId)
        writer.name("enableSound")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enableSound)
        writer.name("updatedAt")
        ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }

    /**
     * Always throws: these variables are written, never parsed.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateEnableSoundMutation {
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateEnableSoundMutation) {
        write(writer, customScalarAdapters, value)
    }
}
