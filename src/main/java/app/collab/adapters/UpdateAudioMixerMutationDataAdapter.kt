/*
 * Reads and writes the data of UpdateAudioMixerMutation, which holds one optional project result.
 * Its value goes through ProjectIdOnlyAdapter wrapped in obj(), which handles the nested object's
 * braces, and in nullable(), which maps a JSON null to a Kotlin null and back.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import app.collab.graphql.UpdateAudioMixerMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object UpdateAudioMixerMutationDataAdapter : Adapter<UpdateAudioMixerMutation.Data> {
  private val RESPONSE_NAMES = listOf("updateOneCollaborativeProject")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, t: UpdateAudioMixerMutation.Data) {
    write(writer, customScalarAdapters, t)
  }


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAudioMixerMutation.Data {
    var updateOneCollaborativeProject: UpdateAudioMixerMutation.UpdateOneCollaborativeProject? = null
    // A missing updateOneCollaborativeProject name leaves the field null, the same as an explicit
    // JSON null; the loop stops once selectName returns anything but 0.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> updateOneCollaborativeProject = ProjectIdOnlyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return UpdateAudioMixerMutation.Data(
        updateOneCollaborativeProject = updateOneCollaborativeProject
    )
  }

  /**
   * Writes the same name fromJson matches, so a write followed by a read keeps the shape.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAudioMixerMutation.Data) {
    writer.name("updateOneCollaborativeProject")
    // The name is always written, with the value null when the property is null, so the shape
    // stays fixed.
    ProjectIdOnlyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateOneCollaborativeProject)
  }
}
