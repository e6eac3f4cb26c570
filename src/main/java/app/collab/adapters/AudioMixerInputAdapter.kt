package app.collab.adapters

import app.collab.graphql.UpdateAudioMixerMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.collab.scalars.dateAdapter
import app.graphql.adapter.TrackInputAdapter
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Writes the variables of UpdateAudioMixerMutation in the order partition, audioMixer, updatedAt.
 */
internal object AudioMixerInputAdapter: Invoker {
  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, t: Any?) {
    write(writer, customScalarAdapters, t as UpdateAudioMixerMutation)
  }


  /**
   * Reading is not supported, and any call throws IllegalStateException.
   */
  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAudioMixerMutation {
     throw IllegalStateException("Input type used in output position")
  }

  fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateAudioMixerMutation) {
    writer.name("partition")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.partition)
    writer.name("audioMixer")
    // audioMixer goes through withNullability around TrackInputAdapter, and updatedAt uses the
    // custom dateAdapter.
    ScalarAdapters.withNullability(TrackInputAdapter).dispatch(writer, customScalarAdapters, value.audioMixer)
    writer.name("updatedAt")
    dateAdapter.dispatch(writer, customScalarAdapters, value.updatedAt)
  }
}
