package app.collab.adapters

import app.collab.graphql.UpdateSceneGdprsMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Reads and writes UpdateSceneGdprsMutation.Data. Scene results go through GdprsSceneIdAdapter and
 * project results through SceneIdOnlyAdapter.
 */
internal object SceneAndProjectUpdateAdapter: Invoker {
  /**
   * The position of each name in this list is the branch taken in execute. Reordering it without
   * the when branches swaps the two fields.
   */
  private val RESPONSE_NAMES = listOf("updateOneCollaborativeScene", "updateOneCollaborativeProject")

  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, t: Any?) {
    write(writer, customScalarAdapters, t as UpdateSceneGdprsMutation.Data)
  }


  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneGdprsMutation.Data {
    var updateOneCollaborativeScene: UpdateSceneGdprsMutation.UpdateOneCollaborativeScene? = null
    var updateOneCollaborativeProject: UpdateSceneGdprsMutation.UpdateOneCollaborativeProject? = null
    // Any index other than 0 or 1 ends the loop. Fields that were never matched stay null in Data.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> updateOneCollaborativeScene = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(GdprsSceneIdAdapter)).execute(reader, customScalarAdapters) as UpdateSceneGdprsMutation.UpdateOneCollaborativeScene?
        1 -> updateOneCollaborativeProject = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(SceneIdOnlyAdapter)).execute(reader, customScalarAdapters) as UpdateSceneGdprsMutation.UpdateOneCollaborativeProject?
        else -> break@loop
      }
    }
    return UpdateSceneGdprsMutation.Data(
        updateOneCollaborativeScene = updateOneCollaborativeScene,
        updateOneCollaborativeProject = updateOneCollaborativeProject
    )
  }

  /**
   * Both fields are written on every call, in the same order as RESPONSE_NAMES.
   */
  fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneGdprsMutation.Data) {
    writer.name("updateOneCollaborativeScene")
    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(GdprsSceneIdAdapter)).dispatch(writer, customScalarAdapters, value.updateOneCollaborativeScene)
    writer.name("updateOneCollaborativeProject")
    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(SceneIdOnlyAdapter)).dispatch(writer, customScalarAdapters, value.updateOneCollaborativeProject)
  }
}
