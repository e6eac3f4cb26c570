/*
 * Writes the UpdateSceneTakesMutation variables into JSON for the request, in the order
 * projectPartition, sceneId, takes, selectedTake when present, removeSelectedTake and updatedAt.
 * Object ids and dates go through the app's ScalarAdapters, and takes go through
 * CollaborativeSceneTakeUpdateInputAdapter. The flag goes through BooleanAdapter. Only the writing
 * direction is supported.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.collab.graphql.UpdateSceneTakesMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import app.graphql.ScalarAdapters
import app.graphql.adapter.CollaborativeSceneTakeUpdateInputAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateSceneTakesMutationVariablesAdapter : Adapter<UpdateSceneTakesMutation> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneTakesMutation) : Unit = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneTakesMutation {
      // Any call to read these variables from JSON throws IllegalStateException through error.
      error("Input type used in output position")
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneTakesMutation) {
        writer.name("projectPartition")
        StringAdapter.toJson(writer, customScalarAdapters, value.`projectPartition`)
        writer.name("sceneId")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value.`sceneId`)
        writer.name("takes")
        // takes is written as a JSON array, with each element enclosed in its own object by obj().
        CollaborativeSceneTakeUpdateInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.`takes`)
        // Only a Present selectedTake is written; in any other Optional state the key is omitted.
        // removeSelectedTake below is always sent regardless.
        if(value.`selectedTake` is Optional.Present<*>) {
            writer.name("selectedTake")
            // getOrNull unwraps the Present value, and if that value is null, nullable() writes an
            // explicit JSON null under selectedTake rather than dropping the key.
            CollaborativeSceneTakeUpdateInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.selectedTake.getOrNull())
        }
        writer.name("removeSelectedTake")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.`removeSelectedTake`)
        writer.name("updatedAt")
        ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.`updatedAt`)
    }
}
