/*
 * Reads and writes the project object returned by RenameProjectMutation, whose single field _id is
 * converted to and from BsonObjectId by ScalarAdapters.objectIdAdapter.
 * RenameProjectMutationDataAdapter wraps this adapter in obj() and nullable() for its
 * updateOneCollaborativeProject field.
 */
package app.collab.adapters


import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.collab.graphql.RenameProjectMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId

object CollaborativeProjectRefAdapter : Adapter<RenameProjectMutation.UpdateOneCollaborativeProject> {
    val RESPONSE_NAMES = listOf("_id")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenameProjectMutation.UpdateOneCollaborativeProject) : Unit = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenameProjectMutation.UpdateOneCollaborativeProject {
        var `objectId`: BsonObjectId? = null
        // Reading continues while the next selected name is _id, and any other result from
        // selectName ends the object.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            `objectId` = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
        }

        // _id is required: a missing key leaves objectId null, and the !! then throws a
        // NullPointerException.
        return RenameProjectMutation.UpdateOneCollaborativeProject(
            _id = `objectId`!!
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenameProjectMutation.UpdateOneCollaborativeProject) {
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
    }
}
