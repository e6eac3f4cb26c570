/*
 * Converts the project reference returned by UpdateLogoMutation between JSON and the model,
 * holding only the project's ObjectId. toJson delegates to write, and fromJson builds the object
 * from the "_id" it reads. UpdateLogoMutationDataAdapter reaches both through obj().nullable().
 */
package app.collab.adapters


import app.collab.graphql.UpdateLogoMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes the "_id" of the project changed by the logo update.
 */
object UpdateLogoMutationProjectAdapter : Adapter<UpdateLogoMutation.UpdateOneCollaborativeProject> {
    /**
     * Index 0 from selectName is "_id", and no other name is matched.
     */
    private val FIELD_NAMES = listOf<String>("_id")

    @Suppress("MagicNumber")
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLogoMutation.UpdateOneCollaborativeProject) {
        // Only the name and value are written, and the braces come from the obj() wrapper in
        // UpdateLogoMutationDataAdapter.
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    /**
     * Reading ends at any selectName result other than 0. If "_id" was never read, id!! throws
     * NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLogoMutation.UpdateOneCollaborativeProject {
        var id : BsonObjectId?  = null
       while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // A repeated "_id" overwrites the earlier one, so the last value wins.
                0 -> id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpdateLogoMutation.UpdateOneCollaborativeProject(
            _id = id!!
        )
    }

     override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLogoMutation.UpdateOneCollaborativeProject) {
        write(writer, customScalarAdapters, value)
    }
}
