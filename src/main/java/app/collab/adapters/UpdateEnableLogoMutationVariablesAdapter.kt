/*
 * Serializes the four variables of UpdateEnableLogoMutation into an already open JSON object, and
 * rejects any attempt to parse them. The partition is a string, the scene id goes through the
 * ObjectId scalar adapter, the flag is a JSON boolean, and updatedAt uses the shared date adapter.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.collab.graphql.UpdateEnableLogoMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateEnableLogoMutationVariablesAdapter : Adapter<UpdateEnableLogoMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateEnableLogoMutation {
        // Input-only type, so reading one always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateEnableLogoMutation
    ) {
        // All four keys are written every time, in this fixed order; none of them is optional.
        writer.name("partition")
        StringAdapter.toJson(writer, customScalarAdapters, value.partition)
        writer.name("sceneId")
        // sceneId is written through the ObjectId scalar adapter, the same one the reply adapters
        // use to read "_id" back.
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value.sceneId)
        writer.name("enableLogo")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enableLogo)
        writer.name("updatedAt")
        ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }
}
