package app.collab.adapters

import app.collab.graphql.UpdateAudioOverlaysMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import model.ScalarAdapters
import app.graphql.adapter.MediaFileInputAdapter
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Input-only adapter for the audio-overlay update variables. Reading always throws
 * IllegalStateException.
 */
object PartitionInputAdapter2 : Invoker<UpdateAudioOverlaysMutation> {

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAudioOverlaysMutation {
    error("Input type used in output position")
  }

  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any) = toJson(writer, customScalarAdapters, value as UpdateAudioOverlaysMutation)

  fun toJson(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateAudioOverlaysMutation) {
    // "partition", "audioOverlays" and "updatedAt" are always written, in this order.
    writer.name("partition")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.partition)

    writer.name("audioOverlays")
    ScalarAdapters.withNullability(MediaFileInputAdapter).list().toJson(writer, customScalarAdapters, value.audioOverlays)

    writer.name("updatedAt")
    scalars.ScalarAdapters.dateAdapter.dispatch(writer, customScalarAdapters, value.updatedAt)
  }
}
