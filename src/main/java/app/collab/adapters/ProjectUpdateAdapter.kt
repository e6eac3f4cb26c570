package app.collab.adapters

import app.collab.graphql.UpdateAudioMixerMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Reads and writes UpdateAudioMixerMutation.Data. Its only field is handled by
 * ProjectIdOnlyAdapter.
 */
internal object ProjectUpdateAdapter: Invoker {
  private val RESPONSE_NAMES = listOf("updateOneCollaborativeProject")

  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, t: Any?) {
    write(writer, customScalarAdapters, t as UpdateAudioMixerMutation.Data)
  }


  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAudioMixerMutation.Data {
    var updateOneCollaborativeProject: UpdateAudioMixerMutation.UpdateOneCollaborativeProject? = null
    // If the response has no "updateOneCollaborativeProject", the loop ends with that field still
    // null.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> updateOneCollaborativeProject = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(ProjectIdOnlyAdapter)).execute(reader, customScalarAdapters) as UpdateAudioMixerMutation.UpdateOneCollaborativeProject?
        else -> break@loop
      }
    }
    return UpdateAudioMixerMutation.Data(
        updateOneCollaborativeProject = updateOneCollaborativeProject
    )
  }

  /**
   * Writes the same name execute matches, so a write followed by a read keeps the shape.
   */
  fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateAudioMixerMutation.Data) {
    writer.name("updateOneCollaborativeProject")
    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(ProjectIdOnlyAdapter)).dispatch(writer, customScalarAdapters, value.updateOneCollaborativeProject)
  }
}
