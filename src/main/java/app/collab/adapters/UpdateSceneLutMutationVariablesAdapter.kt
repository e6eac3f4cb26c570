/*
 * Serialises the variables of UpdateSceneLutMutation as a JSON object: partition, scene id,
 * optional LUT input, remove flag and update time. The adapter is write-only, since fromJson
 * always throws. toJson writes each key before its value and uses the ObjectId and date scalar
 * adapters from ScalarAdapters.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

import app.collab.graphql.UpdateSceneLutMutation
import app.graphql.adapter.CollaborativeLutUpdateInputAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateSceneLutMutationVariablesAdapter : Adapter<UpdateSceneLutMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateSceneLutMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateSceneLutMutation
    ) {
        // Key is projectPartition here, whereas UpdateUpdatedTimeMutationVariablesAdapter writes
        // project_partition.
        writer.name("projectPartition")
        StringAdapter.toJson(writer, customScalarAdapters, value.projectPartition)
        writer.name("sceneId")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value.sceneId)
        // When lut is absent, the key is left out of the object entirely. This differs from the
        // present-null case below, where the key is sent with a null value.
        if (value.lut is Optional.Present<*>) {
            writer.name("lut")
            // A present null (no LUT) is written as null.
            CollaborativeLutUpdateInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.lut.getOrNull())
        }
        // removeLut and updatedAt are written on every call, whatever state lut is in.
        writer.name("removeLut")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.removeLut)
        writer.name("updatedAt")
        ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }
}
