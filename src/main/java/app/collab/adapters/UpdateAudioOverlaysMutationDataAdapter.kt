/*
 * Reads and writes the Data of UpdateAudioOverlaysMutation, whose single field is the updated
 * project. The project object is delegated to UpdateAudioOverlaysMutationProjectAdapter, wrapped
 * with obj() and nullable(). Unlike the required lists in other adapters here, this field may be
 * absent or null without any error.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import app.collab.graphql.UpdateAudioOverlaysMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateAudioOverlaysMutationDataAdapter : Adapter<UpdateAudioOverlaysMutation.Data> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAudioOverlaysMutation.Data {
    var updateOneCollaborativeProject: UpdateAudioOverlaysMutation.UpdateOneCollaborativeProject? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() maps a JSON null to a null project, and the project adapter is only called
        // for a real object.
        0 -> updateOneCollaborativeProject = UpdateAudioOverlaysMutationProjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No !! here, so a response lacking "updateOneCollaborativeProject" yields Data with a null
    // project instead of throwing.
    return UpdateAudioOverlaysMutation.Data(
      updateOneCollaborativeProject = updateOneCollaborativeProject
    )
  }


  /**
   * Single key, index 0, matched by selectName in fromJson.
   */
  private val RESPONSE_NAMES = listOf("updateOneCollaborativeProject")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAudioOverlaysMutation.Data) {
    // Uses the same nested adapter as fromJson, so written output has the shape fromJson reads.
    writer.name("updateOneCollaborativeProject")
    UpdateAudioOverlaysMutationProjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateOneCollaborativeProject)
  }
}
