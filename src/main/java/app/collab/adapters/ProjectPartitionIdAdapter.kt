package app.collab.adapters

import app.collab.graphql.UpdateAudioOverlaysMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import org.mongodb.kbson.BsonObjectId

/**
 * Reads the updated project's "_id" into a property named objectId.
 */
object ProjectPartitionIdAdapter : Invoker<UpdateAudioOverlaysMutation.UpdateAudioOverlaysProject> {

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAudioOverlaysMutation.UpdateAudioOverlaysProject {
    var objectId: BsonObjectId? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> objectId = scalars.ScalarAdapters.objectIdAdapter.execute(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException if "_id" was not read before the loop ended.
    return UpdateAudioOverlaysMutation.UpdateAudioOverlaysProject(
      objectId = objectId!!
    )
  }

  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any) = toJson(writer, customScalarAdapters, value as UpdateAudioOverlaysMutation.UpdateAudioOverlaysProject)

  private val RESPONSE_NAMES = listOf("_id")
  fun toJson(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateAudioOverlaysMutation.UpdateAudioOverlaysProject) {
    // The key is "_id", matching RESPONSE_NAMES, not the property name.
    writer.name("_id")
    scalars.ScalarAdapters.objectIdAdapter.dispatch(writer, customScalarAdapters, value.objectId)
  }
}
