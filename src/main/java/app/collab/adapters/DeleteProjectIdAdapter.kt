/*
 * Converts the "_id" field of a deleted project between JSON and a BsonObjectId, using the shared
 * objectIdAdapter from ScalarAdapters. It writes and reads only the field itself.
 * DeleteOneCollaborativeProjectDataAdapter wraps it with obj(), which supplies the opening and
 * closing braces around that field.
 */
package app.collab.adapters


import app.collab.graphql.DeleteProjectMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId

/**
 * Maps the deleted project's "_id" object to and from DeleteProjectMutation.DeleteOneCollaborativeProject.
 */
object DeleteProjectIdAdapter : Adapter<DeleteProjectMutation.DeleteOneCollaborativeProject> {
    private val FIELD_NAMES = listOf<String>("_id")

    @Suppress("MagicNumber")
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteProjectMutation.DeleteOneCollaborativeProject) {
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteProjectMutation.DeleteOneCollaborativeProject {
        var id : BsonObjectId?  = null
       while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Each matched "_id" replaces the previous value, so if the key is repeated the
                // last one wins.
                0 -> id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! requires that "_id" was read; if the key never appeared, building the result
        // throws a NullPointerException.
        return DeleteProjectMutation.DeleteOneCollaborativeProject(
            _id = id!!
        )
    }

     override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteProjectMutation.DeleteOneCollaborativeProject) {
        write(writer, customScalarAdapters, value)
    }
}
