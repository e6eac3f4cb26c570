package app.collab.adapters

import app.collab.graphql.UpdateSceneVirtualBackgroundMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Reads and writes UpdateSceneVirtualBackgroundMutation.Data. Scene results go through
 * SceneIdAdapter and project results through CollaborativeIdAdapter.
 */
internal object UpdateCollaborativeDataAdapter: Invoker {
  /**
   * The position of each name in this list is the branch taken in execute. Reordering it without
   * the when branches swaps the two fields.
   */
  private val RESPONSE_NAMES = listOf("updateOneCollaborativeScene", "updateOneCollaborativeProject")

  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, t: Any?) {
    write(writer, customScalarAdapters, t as UpdateSceneVirtualBackgroundMutation.Data)
  }


  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneVirtualBackgroundMutation.Data {
    var updateOneCollaborativeScene: UpdateSceneVirtualBackgroundMutation.UpdateOneCollaborativeScene? = null
    var updateOneCollaborativeProject: UpdateSceneVirtualBackgroundMutation.UpdateOneCollaborativeProject? = null
    // Any index other than 0 or 1 ends the loop. A field the response never matched stays null in
    // Data.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> updateOneCollaborativeScene = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(SceneIdAdapter)).execute(reader, customScalarAdapters) as UpdateSceneVirtualBackgroundMutation.UpdateOneCollaborativeScene?
        1 -> updateOneCollaborativeProject = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(CollaborativeIdAdapter)).execute(reader, customScalarAdapters) as UpdateSceneVirtualBackgroundMutation.UpdateOneCollaborativeProject?
        else -> break@loop
      }
    }
    return UpdateSceneVirtualBackgroundMutation.Data(
        updateOneCollaborativeScene = updateOneCollaborativeScene,
        updateOneCollaborativeProject = updateOneCollaborativeProject
    )
  }

  /**
   * The names written here match RESPONSE_NAMES, so execute can read this output back.
   */
  fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneVirtualBackgroundMutation.Data) {
    writer.name("updateOneCollaborativeScene")
    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(SceneIdAdapter)).dispatch(writer, customScalarAdapters, value.updateOneCollaborativeScene)
    writer.name("updateOneCollaborativeProject")
    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(CollaborativeIdAdapter)).dispatch(writer, customScalarAdapters, value.updateOneCollaborativeProject)
  }
}
