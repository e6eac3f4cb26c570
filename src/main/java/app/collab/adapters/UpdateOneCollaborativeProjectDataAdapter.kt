package app.collab.adapters

import app.collab.graphql.UpdateAudioOverlaysMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

object UpdateOneCollaborativeProjectDataAdapter : Invoker<UpdateAudioOverlaysMutation.UpdateAudioOverlaysData> {

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAudioOverlaysMutation.UpdateAudioOverlaysData {
    var updateOneCollaborativeProject: UpdateAudioOverlaysMutation.UpdateAudioOverlaysProject? = null
    while (true) {
      // 0 is the index of "updateOneCollaborativeProject" in RESPONSE_NAMES. Any other value stops
      // reading.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> updateOneCollaborativeProject = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(
            ProjectPartitionIdAdapter)
        ).execute(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent field is passed on as null rather than causing a failure.
    return UpdateAudioOverlaysMutation.UpdateAudioOverlaysData(
      updateOneCollaborativeProject = updateOneCollaborativeProject
    )
  }

  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any) = toJson(writer, customScalarAdapters, value as UpdateAudioOverlaysMutation.UpdateAudioOverlaysData)

  private val RESPONSE_NAMES = listOf("updateOneCollaborativeProject")
  fun toJson(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateAudioOverlaysMutation.UpdateAudioOverlaysData) {
    // Uses the same nested adapter as execute, so written output has the shape execute reads.
    writer.name("updateOneCollaborativeProject")
    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(ProjectPartitionIdAdapter)).dispatch(writer, customScalarAdapters, value.updateOneCollaborativeProject)
  }
}
