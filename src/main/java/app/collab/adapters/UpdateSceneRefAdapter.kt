/*
 * Converts the scene reference returned by UpdateSceneMutation, an object holding only `_id`, to
 * and from JSON. UpdateSceneAndProjectAdapter wraps it in obj() so that it works inside an object
 * that is already open.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import app.collab.graphql.UpdateSceneMutation.UpdateOneCollaborativeScene
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

object UpdateSceneRefAdapter : Adapter<UpdateOneCollaborativeScene> {
    private val responseKeys = listOf("_id")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateOneCollaborativeScene {
        // This remains null when `_id` is missing, so the `!!` on return throws a
        // NullPointerException.
        var id: BsonObjectId? = null
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                // When `_id` is repeated, the last value read is kept.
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
        // This writes no braces; the caller must already have begun the enclosing object.
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
    }
}
