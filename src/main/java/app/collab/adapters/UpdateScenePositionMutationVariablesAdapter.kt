/*
 * Serializes the variables of UpdateScenePositionMutation for a request, encoding the scene id
 * with the shared object-id adapter and the position with the shared long adapter.
 */
package app.collab.adapters


import app.collab.graphql.UpdateScenePositionMutation
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes sceneId then position only; fromJson always throws, since this type is never read.
 */
object UpdateScenePositionMutationVariablesAdapter: Adapter<UpdateScenePositionMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateScenePositionMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateScenePositionMutation) {	
        writer.name("sceneId")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value.sceneId)

        writer.name("position")
        // position goes through ScalarAdapters.longAdapter rather than a built-in adapter, so that
        // shared adapter decides its JSON form.
        ScalarAdapters.longAdapter.toJson(writer, customScalarAdapters, value.position)
    }
}
