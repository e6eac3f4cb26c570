/*
 * Maps the scene result of the opener/closer deletion mutation to and from JSON as one _id field,
 * an ObjectId handled by ScalarAdapters.objectIdAdapter. Neither direction handles the object's
 * braces. The Data adapter wraps this object with obj(), which begins and ends the JSON object,
 * and with nullable(), which lets the whole scene result be null.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import app.collab.graphql.DeleteOpenerCloserMutation
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes DeleteOpenerCloserMutation.UpdateOneCollaborativeScene as an object whose only field is _id.
 */
object DeleteOpenerCloserMutationSceneAdapter : Adapter<DeleteOpenerCloserMutation.UpdateOneCollaborativeScene> {
    /**
     * Key order defines the indexes selectName returns; _id is index 0.
     */
    private val responseKeys = listOf("_id")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DeleteOpenerCloserMutation.UpdateOneCollaborativeScene {
        var id: BsonObjectId? = null
        loop@ while (true) {
            // Reading stops at the first selectName result that isn't 0.
            when (reader.selectName(responseKeys)) {
                0 -> id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response without _id makes this throw NullPointerException. If _id is repeated, the
        // last value read is kept.
        return DeleteOpenerCloserMutation.UpdateOneCollaborativeScene(id!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeleteOpenerCloserMutation.UpdateOneCollaborativeScene
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeleteOpenerCloserMutation.UpdateOneCollaborativeScene
    ) {
        // Writes the name, then the value, with no surrounding object.
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
    }
}
