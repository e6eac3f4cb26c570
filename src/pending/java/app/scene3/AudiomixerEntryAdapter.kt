package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Builds the mixer entry from one object carrying __typename and the mixer levels.
 */
public object AudiomixerEntryAdapter : Invoker<ProjectFragment2.Audiomixer> {
  public override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters,
      value: Any) = writeValue(writer, customScalarAdapters, value as
      ProjectFragment2.Audiomixer)

  public override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProjectFragment2.Audiomixer {
    var typename: String? = null
    // Stops at the first result other than 0. typename!! below throws if __typename was never
    // read.
    while (reader.selectName(fieldNames) == 0) {
      typename = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
    }

    // Rewinds so CollaborativeAudioMixerAdapter reads the mixer keys from the object's start.
    reader.rewind()
    var collaborativeAudioMixer: CollaborativeAudioMixer? = null
    collaborativeAudioMixer =
        CollaborativeAudioMixerAdapter.execute(reader, customScalarAdapters)

    return ProjectFragment2.Audiomixer(
      typename = typename!!,
      collaborativeAudioMixer = collaborativeAudioMixer
    )
  }

  public fun writeValue(writer: JsonSink, customScalarAdapters: CustomScalarAdapters,
      value: ProjectFragment2.Audiomixer) {
    // The mixer fields are written right after __typename, in the same object.
    writer.name("__typename")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.typename)
    CollaborativeAudioMixerAdapter.writeValue(writer, customScalarAdapters,
        value.collaborativeAudioMixer)
  }

  private val fieldNames = listOf("__typename")}
