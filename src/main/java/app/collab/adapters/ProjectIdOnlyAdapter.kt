package app.collab.adapters

import app.collab.graphql.UpdateAudioMixerMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.scalars.objectIdAdapter
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes the project _id for UpdateAudioMixerMutation. The JSON key "_id" maps to the
 * property objectId.
 */
internal object ProjectIdOnlyAdapter: Invoker {
  private val RESPONSE_NAMES = listOf("_id")

  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, t: Any?) {
    write(writer, customScalarAdapters, t as UpdateAudioMixerMutation.UpdateOneCollaborativeProject)
  }


  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAudioMixerMutation.UpdateOneCollaborativeProject {
    var objectId: BsonObjectId? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> objectId = objectIdAdapter.execute(reader, customScalarAdapters) as BsonObjectId
        else -> break@loop
      }
    }
    // If the response has no "_id", objectId!! throws NullPointerException.
    return UpdateAudioMixerMutation.UpdateOneCollaborativeProject(
        objectId = objectId!!
    )
  }

  /**
   * Writes the property objectId back under "_id", the name execute matches.
   */
  fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateAudioMixerMutation.UpdateOneCollaborativeProject) {
    writer.name("_id")
    objectIdAdapter.dispatch(writer, customScalarAdapters, value.objectId)
  }
}
