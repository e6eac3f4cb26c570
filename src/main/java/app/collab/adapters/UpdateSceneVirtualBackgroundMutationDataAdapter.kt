package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import app.collab.graphql.UpdateSceneVirtualBackgroundMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes UpdateSceneVirtualBackgroundMutation.Data. Scene results go through
 * UpdateSceneVirtualBackgroundMutationSceneAdapter and project results through CollaborativeIdAdapter.
 */
internal object UpdateSceneVirtualBackgroundMutationDataAdapter : Adapter<UpdateSceneVirtualBackgroundMutation.Data> {
  /**
   * The position of each name in this list is the branch taken in fromJson. Reordering it without
   * the when branches swaps the two fields.
   */
  private val RESPONSE_NAMES = listOf("updateOneCollaborativeScene", "updateOneCollaborativeProject")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, t: UpdateSceneVirtualBackgroundMutation.Data) {
    write(writer, customScalarAdapters, t)
  }


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneVirtualBackgroundMutation.Data {
    var updateOneCollaborativeScene: UpdateSceneVirtualBackgroundMutation.UpdateOneCollaborativeScene? = null
    var updateOneCollaborativeProject: UpdateSceneVirtualBackgroundMutation.UpdateOneCollaborativeProject? = null
    // Any index other than 0 or 1 ends the loop. A field the response never matched stays null in
    // Data.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> updateOneCollaborativeScene = UpdateSceneVirtualBackgroundMutationSceneAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> updateOneCollaborativeProject = CollaborativeIdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return UpdateSceneVirtualBackgroundMutation.Data(
        updateOneCollaborativeScene = updateOneCollaborativeScene,
        updateOneCollaborativeProject = updateOneCollaborativeProject
    )
  }

  /**
   * The names written here match RESPONSE_NAMES, so fromJson can read this output back.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneVirtualBackgroundMutation.Data) {
    writer.name("updateOneCollaborativeScene")
    UpdateSceneVirtualBackgroundMutationSceneAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateOneCollaborativeScene)
    writer.name("updateOneCollaborativeProject")
    CollaborativeIdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateOneCollaborativeProject)
  }
}
