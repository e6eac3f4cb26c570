/*
 * Converts the project reference returned by UpdateSceneMutation, an `_id`-only object, to and
 * from JSON. UpdateSceneAndProjectAdapter uses it through obj(), which opens and closes the object
 * around fromJson and writeValue.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import app.collab.graphql.UpdateSceneMutation.UpdateOneCollaborativeProject
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

object UpdateProjectRefAdapter : Adapter<UpdateOneCollaborativeProject> {
    /**
     * selectName returns 0 only for `_id`; any other result stops reading.
     */
    private val responseKeys = listOf("_id")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateOneCollaborativeProject {
        // When the object lacks `_id`, this remains null and the `!!` below throws a
        // NullPointerException.
        var id: BsonObjectId? = null
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                // A duplicate `_id` overwrites the earlier value, so the last one wins.
                0 -> id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return UpdateOneCollaborativeProject(id!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateOneCollaborativeProject
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateOneCollaborativeProject
    ) {
        // Only the pair is written; calling this without an open object gives incomplete JSON.
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
    }
}
