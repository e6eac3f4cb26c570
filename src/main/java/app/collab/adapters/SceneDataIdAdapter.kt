package app.collab.adapters

import app.collab.graphql.UpdateSelectedTransitionMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import org.mongodb.kbson.BsonObjectId

/**
 * Reads the updated scene's "_id" for the selected-transition result. SceneIdAdapter3 does the
 * same for the project.
 */
object SceneDataIdAdapter : Invoker<UpdateSelectedTransitionMutation.UpdateSelectedTransitionUpdateScene> {

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSelectedTransitionMutation.UpdateSelectedTransitionUpdateScene {
    var id: BsonObjectId? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = scalars.ScalarAdapters.objectIdAdapter.execute(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException if "_id" never appeared.
    return UpdateSelectedTransitionMutation.UpdateSelectedTransitionUpdateScene(
      id = id!!
    )
  }

  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any) = toJson(writer, customScalarAdapters, value as UpdateSelectedTransitionMutation.UpdateSelectedTransitionUpdateScene)

  private val RESPONSE_NAMES = listOf("_id")
  fun toJson(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateSelectedTransitionMutation.UpdateSelectedTransitionUpdateScene) {
    // The key matches RESPONSE_NAMES, so written output can be read back by execute.
    writer.name("_id")
    scalars.ScalarAdapters.objectIdAdapter.dispatch(writer, customScalarAdapters, value.id)
  }
}
