/*
 * Reads and writes the updated project in UpdateAudioOverlaysMutation as an object holding only
 * "_id". The id is converted in both directions by ScalarAdapters.objectIdAdapter, so it is
 * handled as a BsonObjectId rather than a plain string.
 */
package app.collab.adapters


import app.graphql.ScalarAdapters
import app.collab.graphql.UpdateAudioOverlaysMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId

object UpdateAudioOverlaysMutationProjectAdapter : Adapter<UpdateAudioOverlaysMutation.UpdateOneCollaborativeProject> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAudioOverlaysMutation.UpdateOneCollaborativeProject {
    var objectId: BsonObjectId? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The custom scalar adapter turns the JSON value into a BsonObjectId.
        0 -> objectId = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // objectId!! makes "_id" mandatory, and an object without it fails with NullPointerException.
    return UpdateAudioOverlaysMutation.UpdateOneCollaborativeProject(
      _id = objectId!!
    )
  }


  /**
   * The only key read, at index 0.
   */
  private val RESPONSE_NAMES = listOf("_id")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAudioOverlaysMutation.UpdateOneCollaborativeProject) {
    writer.name("_id")
    // Writes through the same scalar adapter used in fromJson, so an id written here parses back
    // to an equal BsonObjectId.
    ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
  }
}
