/*
 * Converts the project result of the opener/closer deletion mutation between JSON and its object,
 * reading and writing only the _id ObjectId through ScalarAdapters.objectIdAdapter. fromJson
 * expects the reader to be inside the object already, and toJson writes no braces. The Data
 * adapter reaches this one through obj().nullable(), which opens and closes the object and allows
 * a null result.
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
 * Reads and writes DeleteOpenerCloserMutation.UpdateOneCollaborativeProject as an object whose only field is _id.
 */
object DeleteOpenerCloserMutationProjectAdapter : Adapter<DeleteOpenerCloserMutation.UpdateOneCollaborativeProject> {
    /**
     * selectName returns a name's index in this list, so the single key maps to branch 0.
     */
    private val responseKeys = listOf("_id")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DeleteOpenerCloserMutation.UpdateOneCollaborativeProject {
        var id: BsonObjectId? = null
        // Any result other than 0 ends the loop.
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                0 -> id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Throws NullPointerException when no _id was read. If _id is reported more than once, the
        // last value read wins.
        return DeleteOpenerCloserMutation.UpdateOneCollaborativeProject(id!!)
    }

    /**
     * Delegates to writeValue, so both produce the same output.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeleteOpenerCloserMutation.UpdateOneCollaborativeProject
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeleteOpenerCloserMutation.UpdateOneCollaborativeProject
    ) {
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
    }
}
