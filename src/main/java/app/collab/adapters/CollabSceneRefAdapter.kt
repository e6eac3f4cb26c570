/*
 * Converts the scene reference returned by UpdateEnableSoundMutation, an `_id`-only object, to and
 * from JSON. It is used from UpdateEnableSoundMutationDataAdapter through obj(), which supplies
 * the surrounding braces. Both fromJson and writeValue expect that object to be open already.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import app.collab.graphql.UpdateEnableSoundMutation.UpdateOneCollaborativeScene
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

object CollabSceneRefAdapter : Adapter<UpdateOneCollaborativeScene> {
    private val responseKeys = listOf("_id")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateOneCollaborativeScene {
        // This remains null when `_id` never arrives, so the `!!` on return turns a missing id
        // into a NullPointerException.
        var id: BsonObjectId? = null
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                // Any selectName result other than 0 ends the loop, so `_id` is the only field
                // ever read.
                0 -> id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return UpdateOneCollaborativeScene(id!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateOneCollaborativeScene
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateOneCollaborativeScene
    ) {
        // Only the name/value pair is written; the caller owns the enclosing object.
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
