/*
 * Converts the project result of UpdateAudioMixerMutation, a single object id under "_id", between
 * JSON and its model through ScalarAdapters.objectIdAdapter. toJson hands off to write, and the
 * enclosing object is opened and closed by the obj() wrapper that
 * UpdateAudioMixerMutationDataAdapter puts around this adapter.
 */
package app.collab.adapters

import app.collab.graphql.UpdateAudioMixerMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId

internal object ProjectIdOnlyAdapter : Adapter<UpdateAudioMixerMutation.UpdateOneCollaborativeProject> {
  private val RESPONSE_NAMES = listOf("_id")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, t: UpdateAudioMixerMutation.UpdateOneCollaborativeProject) {
    write(writer, customScalarAdapters, t)
  }


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAudioMixerMutation.UpdateOneCollaborativeProject {
    var objectId: BsonObjectId? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> objectId = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A response with no "_id" leaves objectId null, so the !! below throws a NullPointerException
    // rather than returning a project without an id.
    return UpdateAudioMixerMutation.UpdateOneCollaborativeProject(
        _id = objectId!!
    )
  }

  /**
   * Writes the property objectId back under "_id", the name fromJson matches.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAudioMixerMutation.UpdateOneCollaborativeProject) {
    writer.name("_id")
    ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
  }
}
