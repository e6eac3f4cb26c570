/*
 * Converts the "_id" of the scene returned by UpdateSceneOverlaysMutation to and from a
 * BsonObjectId with ScalarAdapters.objectIdAdapter. It mirrors UpdateProjectIdAdapter for the
 * scene half of the result. UpdateSceneOverlaysMutationDataAdapter wraps it in obj().nullable(),
 * so here the reader is already inside the object and a null scene never arrives.
 */
package app.collab.adapters


import app.collab.graphql.UpdateSceneOverlaysMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId

object UpdateSceneIdAdapter : Adapter<UpdateSceneOverlaysMutation.UpdateOneCollaborativeScene> {
    private val FIELD_NAMES = listOf<String>("_id")

    @Suppress("MagicNumber")
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneOverlaysMutation.UpdateOneCollaborativeScene) {
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneOverlaysMutation.UpdateOneCollaborativeScene {
        var objectId : BsonObjectId?  = null
       while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> objectId = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If "_id" never matched, objectId is still null and objectId!! throws a
        // NullPointerException.
        return UpdateSceneOverlaysMutation.UpdateOneCollaborativeScene(
            _id = objectId!!
        )
    }

     override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneOverlaysMutation.UpdateOneCollaborativeScene) {
        write(writer, customScalarAdapters, value)
    }
}
