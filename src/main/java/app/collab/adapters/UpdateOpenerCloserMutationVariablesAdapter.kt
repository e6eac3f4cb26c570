/*
 * Writes the UpdateOpenerCloserMutation variables as JSON for the request, one key per variable in
 * a fixed order: partition, sceneId, takes, the optional selectedTake, name and updatedAt. Scalars
 * go through StringAdapter or the app's ScalarAdapters for object ids and dates, and each take
 * goes through CollaborativeSceneTakeUpdateInputAdapter. The adapter works in the writing
 * direction only.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.collab.graphql.UpdateOpenerCloserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import app.graphql.ScalarAdapters
import app.graphql.adapter.CollaborativeSceneTakeUpdateInputAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Input adapter for the project's partition, scene, takes, selected take, name and update time. */
object UpdateOpenerCloserMutationVariablesAdapter : Adapter<UpdateOpenerCloserMutation> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateOpenerCloserMutation) : Unit = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateOpenerCloserMutation {
      // Reading variables back is unsupported, and error throws IllegalStateException on any call.
      error("Input type used in output position")
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateOpenerCloserMutation) {
        writer.name("partition")
        StringAdapter.toJson(writer, customScalarAdapters, value.partition)
        writer.name("sceneId")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value.sceneId)
        writer.name("takes")
        // list() writes takes as a JSON array, and obj() wraps each element in its own JSON
        // object.
        CollaborativeSceneTakeUpdateInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.takes)
        // selectedTake is the only optional key. Any Optional state other than Present leaves the
        // key out entirely, while partition, sceneId, takes, name and updatedAt are always
        // written.
        if(value.selectedTake is Optional.Present<*>) {
            writer.name("selectedTake")
            // A Present value holding null is still written, as an explicit JSON null through
            // nullable(), which differs from omitting the key.
            CollaborativeSceneTakeUpdateInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.selectedTake.getOrNull())
        }
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("updatedAt")
        ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }
}
