/*
 * Converts UpdateUpdatedTimeMutation response data between JSON and its Data object; its only
 * field is the nullable updateOneCollaborativeProject result. The nested object is passed to
 * UpdateUpdatedTimeMutationProjectAdapter, wrapped in obj() and nullable() so that JSON objects
 * and nulls are both handled.
 */
package app.collab.adapters

import app.collab.graphql.UpdateUpdatedTimeMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UpdateUpdatedTimeMutationDataAdapter : Adapter<UpdateUpdatedTimeMutation.Data> {
  private val FIELD_NAMES = listOf<String>(
    "updateOneCollaborativeProject"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateUpdatedTimeMutation.Data {
    var updateOneCollaborativeProject: UpdateUpdatedTimeMutation.UpdateOneCollaborativeProject? =
        null
    // Reading stops once selectName returns anything but 0. If the field never appears, the Data
    // holds null.
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> updateOneCollaborativeProject = UpdateUpdatedTimeMutationProjectAdapter.obj()
            .nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UpdateUpdatedTimeMutation.Data(
      updateOneCollaborativeProject = updateOneCollaborativeProject
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateUpdatedTimeMutation.Data,
  ) {
    // The name is written even when the value is null, which gives
    // "updateOneCollaborativeProject": null.
    writer.name("updateOneCollaborativeProject")
    UpdateUpdatedTimeMutationProjectAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.updateOneCollaborativeProject)
  }
}
