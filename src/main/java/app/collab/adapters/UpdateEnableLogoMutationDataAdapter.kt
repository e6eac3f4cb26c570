/*
 * Converts UpdateEnableLogoMutation response data between JSON and its Data object. The data holds
 * two nullable results, one for a scene update and one for a project update. Each field goes to
 * its own adapter, wrapped in obj() and nullable(). The position of the name in FIELD_NAMES
 * decides which variable receives the parsed value.
 */
package app.collab.adapters

import app.collab.graphql.UpdateEnableLogoMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UpdateEnableLogoMutationDataAdapter : Adapter<UpdateEnableLogoMutation.Data> {
  /**
   * The order matters. selectName returns an index into this list, so index 0 must stay the scene
   * field and index 1 the project field to match the when branches below.
   */
  private val FIELD_NAMES = listOf<String>(
    "updateOneCollaborativeScene",
    "updateOneCollaborativeProject"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateEnableLogoMutation.Data {
    var updateOneCollaborativeScene: UpdateEnableLogoMutation.UpdateOneCollaborativeScene? = null
    var updateOneCollaborativeProject: UpdateEnableLogoMutation.UpdateOneCollaborativeProject? = null
    // The two fields may arrive in either order. Any field that never appears stays null in the
    // returned Data.
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> updateOneCollaborativeScene = UpdateEnableLogoMutationSceneAdapter.obj().nullable()
            .fromJson(reader, customScalarAdapters)
        1 -> updateOneCollaborativeProject = UpdateEnableLogoMutationProjectAdapter.obj()
            .nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UpdateEnableLogoMutation.Data(
      updateOneCollaborativeScene = updateOneCollaborativeScene,
      updateOneCollaborativeProject = updateOneCollaborativeProject
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateEnableLogoMutation.Data,
  ) {
    // Both names are always written, with null values as JSON null, so the output has the same two
    // keys whatever the data holds.
    writer.name("updateOneCollaborativeScene")
    UpdateEnableLogoMutationSceneAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.updateOneCollaborativeScene)
    writer.name("updateOneCollaborativeProject")
    UpdateEnableLogoMutationProjectAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.updateOneCollaborativeProject)
  }
}
