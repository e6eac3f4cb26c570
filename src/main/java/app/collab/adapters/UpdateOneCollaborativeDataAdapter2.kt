package app.collab.adapters

import app.collab.graphql.UpdateSelectedTransitionMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Reads and writes the two result objects of the selected-transition update. Each field goes
 * through its own nested adapter.
 */
object UpdateOneCollaborativeDataAdapter2 : Invoker<UpdateSelectedTransitionMutation.UpdateSelectedTransitionData> {

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSelectedTransitionMutation.UpdateSelectedTransitionData {
    var updateOneCollaborativeScene: UpdateSelectedTransitionMutation.UpdateSelectedTransitionUpdateScene? = null
    var updateOneCollaborativeProject: UpdateSelectedTransitionMutation.UpdateSelectedTransitionUpdateProject? = null
    while (true) {
      // The index is the position in RESPONSE_NAMES, so that list's order must match these
      // branches. Any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> updateOneCollaborativeScene = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(SceneDataIdAdapter)).execute(reader, customScalarAdapters)
        1 -> updateOneCollaborativeProject = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(SceneIdAdapter3)).execute(reader, customScalarAdapters)
        else -> break
      }
    }
    // A key that never appears leaves its field null. No check is made here, unlike the nested
    // adapters, which require "_id".
    return UpdateSelectedTransitionMutation.UpdateSelectedTransitionData(
      updateOneCollaborativeScene = updateOneCollaborativeScene,
      updateOneCollaborativeProject = updateOneCollaborativeProject
    )
  }

  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any) = toJson(writer, customScalarAdapters, value as UpdateSelectedTransitionMutation.UpdateSelectedTransitionData)

  private val RESPONSE_NAMES = listOf("updateOneCollaborativeScene", "updateOneCollaborativeProject")
  fun toJson(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateSelectedTransitionMutation.UpdateSelectedTransitionData) {
    writer.name("updateOneCollaborativeScene")
    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(SceneDataIdAdapter)).dispatch(writer, customScalarAdapters, value.updateOneCollaborativeScene)
    writer.name("updateOneCollaborativeProject")
    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(SceneIdAdapter3)).dispatch(writer, customScalarAdapters, value.updateOneCollaborativeProject)
  }
}
