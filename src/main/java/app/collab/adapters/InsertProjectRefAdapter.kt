/*
 * Converts the project reference returned by UpsertProjectMutation, an object holding only `_id`,
 * to and from JSON. It follows the same pattern as the other `_id` ref adapters: fromJson reads
 * inside an object the caller opened, and writeValue writes a single pair with no braces of its
 * own.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import app.collab.graphql.UpsertProjectMutation.InsertOneCollaborativeProject
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

object InsertProjectRefAdapter : Adapter<InsertOneCollaborativeProject> {
    /**
     * selectName maps `_id` to 0; no other key is recognised.
     */
    private val responseKeys = listOf("_id")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): InsertOneCollaborativeProject {
        // Without an `_id` key this stays null, and the `!!` below throws a NullPointerException.
        var id: BsonObjectId? = null
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                // When `_id` is repeated, the last value read is the one kept.
                0 -> id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return InsertOneCollaborativeProject(id!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: InsertOneCollaborativeProject
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: InsertOneCollaborativeProject
    ) {
        // No braces are written here; wrapping with obj() is what produces a complete JSON object.
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
    }
}
