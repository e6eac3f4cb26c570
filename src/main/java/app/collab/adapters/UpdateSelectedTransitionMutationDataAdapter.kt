/*
 * Reads and writes the Data of UpdateSelectedTransitionMutation, which holds an optional updated
 * scene and an optional updated project. Each is delegated to its own adapter wrapped in obj() and
 * nullable(), and both of those adapters carry only an "_id". A missing or null result gives a
 * null field rather than an error.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import app.collab.graphql.UpdateSelectedTransitionMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateSelectedTransitionMutationDataAdapter : Adapter<UpdateSelectedTransitionMutation.Data> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSelectedTransitionMutation.Data {
    var updateOneCollaborativeScene: UpdateSelectedTransitionMutation.UpdateOneCollaborativeScene? = null
    var updateOneCollaborativeProject: UpdateSelectedTransitionMutation.UpdateOneCollaborativeProject? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Index 0 reads the scene object, and nullable() lets a JSON null through as null.
        0 -> updateOneCollaborativeScene = UpdateSelectedTransitionMutationSceneAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // Index 1 reads the project object through UpdateSelectedTransitionMutationProjectAdapter.
        1 -> updateOneCollaborativeProject = UpdateSelectedTransitionMutationProjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields may stay null, so a response holding only the scene result still builds Data.
    return UpdateSelectedTransitionMutation.Data(
      updateOneCollaborativeScene = updateOneCollaborativeScene,
      updateOneCollaborativeProject = updateOneCollaborativeProject
    )
  }


  /**
   * The order must match the when branches, with 0 for the scene and 1 for the project.
   */
  private val RESPONSE_NAMES = listOf("updateOneCollaborativeScene", "updateOneCollaborativeProject")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSelectedTransitionMutation.Data) {
    writer.name("updateOneCollaborativeScene")
    // Null values are written as JSON null, so both keys are always emitted.
    UpdateSelectedTransitionMutationSceneAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateOneCollaborativeScene)
    writer.name("updateOneCollaborativeProject")
    // Uses the same composed adapter as fromJson, which keeps the written shape readable by
    // fromJson.
    UpdateSelectedTransitionMutationProjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateOneCollaborativeProject)
  }
}
