/*
 * Converts the scene reference returned by InsertNewSceneMutation, an `_id`-only object, to and
 * from JSON. InsertSceneUpdateProjectAdapter wraps it in obj() so that reading and writing happen
 * inside an already open object.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import app.collab.graphql.InsertNewSceneMutation.InsertOneCollaborativeScene
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

object InsertSceneRefAdapter : Adapter<InsertOneCollaborativeScene> {
    private val responseKeys = listOf("_id")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): InsertOneCollaborativeScene {
        // This stays null when the object has no `_id`, so the `!!` on return throws a
        // NullPointerException.
        var id: BsonObjectId? = null
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                // A repeated `_id` overwrites the earlier value, so the last one wins.
                0 -> id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return InsertOneCollaborativeScene(id!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: InsertOneCollaborativeScene
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: InsertOneCollaborativeScene
    ) {
        // Only the name/value pair is emitted; the caller must already have begun the enclosing
        // object.
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
    }
}
