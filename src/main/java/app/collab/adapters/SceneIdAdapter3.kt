package app.collab.adapters

import app.collab.graphql.UpdateSelectedTransitionMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import org.mongodb.kbson.BsonObjectId

/**
 * Parses only the "_id" of the updated project in the selected-transition result.
 */
object SceneIdAdapter3 : Invoker<UpdateSelectedTransitionMutation.UpdateSelectedTransitionUpdateProject> {

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSelectedTransitionMutation.UpdateSelectedTransitionUpdateProject {
    var id: BsonObjectId? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = scalars.ScalarAdapters.objectIdAdapter.execute(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException if no "_id" was read before the loop ended.
    return UpdateSelectedTransitionMutation.UpdateSelectedTransitionUpdateProject(
      id = id!!
    )
  }

  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any) = toJson(writer, customScalarAdapters, value as UpdateSelectedTransitionMutation.UpdateSelectedTransitionUpdateProject)

  private val RESPONSE_NAMES = listOf("_id")

  /**
   * Writes the same single key that execute looks for, so the two sides stay symmetric.
   */
  fun toJson(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateSelectedTransitionMutation.UpdateSelectedTransitionUpdateProject) {
    writer.name("_id")
    scalars.ScalarAdapters.objectIdAdapter.dispatch(writer, customScalarAdapters, value.id)
  }
}
