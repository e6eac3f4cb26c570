package app.collab.adapters

import app.collab.graphql.UpdateSceneLutMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Reads the LUT update result, parsing the scene and the project objects each through its own
 * adapter.
 */
object UpdateOneCollaborativeSceneDataAdapter : Invoker<UpdateSceneLutMutation.Data> {

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneLutMutation.Data {
    var updateOneCollaborativeScene: UpdateSceneLutMutation.UpdateOneCollaborativeScene? = null
    var updateOneCollaborativeProject: UpdateSceneLutMutation.UpdateOneCollaborativeProject? = null
    while (true) {
      // Branch indices follow RESPONSE_NAMES. Reordering that list without changing these branches
      // would swap the two parsers.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> updateOneCollaborativeScene = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(
          SceneIdRefAdapter)
        ).execute(reader, customScalarAdapters)

        1 -> updateOneCollaborativeProject = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(
          ObjectIdRefAdapter)
        ).execute(reader, customScalarAdapters)

        else -> break
      }
    }
    // Either field stays null if its key never appeared. No check is made here.
    return UpdateSceneLutMutation.Data(
      updateOneCollaborativeScene = updateOneCollaborativeScene,
      updateOneCollaborativeProject = updateOneCollaborativeProject
    )
  }

  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any) = toJson(writer, customScalarAdapters, value as UpdateSceneLutMutation.Data)

  private val RESPONSE_NAMES = listOf("updateOneCollaborativeScene", "updateOneCollaborativeProject")
  /**
   * The keys written here must equal RESPONSE_NAMES so execute can read this output back.
   */
  fun toJson(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneLutMutation.Data) {
    writer.name("updateOneCollaborativeScene")
    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(SceneIdRefAdapter)).dispatch(writer, customScalarAdapters, value.updateOneCollaborativeScene)
    writer.name("updateOneCollaborativeProject")
    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(ObjectIdRefAdapter)).dispatch(writer, customScalarAdapters, value.updateOneCollaborativeProject)
  }
}
