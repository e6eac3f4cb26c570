/*
 * Converts the "_id" of the project returned by UpdateSceneOverlaysMutation to and from a
 * BsonObjectId via ScalarAdapters.objectIdAdapter. UpdateSceneOverlaysMutationDataAdapter calls it
 * through obj().nullable(), which supplies the braces and turns a JSON null result into null
 * before this adapter runs. It handles just one key and requires it.
 */
package app.collab.adapters


import app.collab.graphql.UpdateSceneOverlaysMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId

object UpdateProjectIdAdapter : Adapter<UpdateSceneOverlaysMutation.UpdateOneCollaborativeProject> {
    private val FIELD_NAMES = listOf<String>("_id")

    @Suppress("MagicNumber")
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneOverlaysMutation.UpdateOneCollaborativeProject) {
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneOverlaysMutation.UpdateOneCollaborativeProject {
        var objectId : BsonObjectId?  = null
       while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> objectId = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // objectId!! throws a NullPointerException when no "_id" key was matched, so an object
        // like {} cannot be parsed.
        return UpdateSceneOverlaysMutation.UpdateOneCollaborativeProject(
            _id = objectId!!
        )
    }

     override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneOverlaysMutation.UpdateOneCollaborativeProject) {
        write(writer, customScalarAdapters, value)
    }
}
