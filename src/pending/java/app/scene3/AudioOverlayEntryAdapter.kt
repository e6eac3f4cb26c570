package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Builds an overlay from one JSON object that holds __typename plus the clip fields read by
 * AudioOverlayAdapter.
 */
public object AudioOverlayEntryAdapter : Invoker<ProjectFragment2.AudioOverlay2> {
  public override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters,
      value: Any) = writeValue(writer, customScalarAdapters, value as ProjectFragment2.AudioOverlay2)

  public override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProjectFragment2.AudioOverlay2 {
    var typename: String? = null
    // Stops at the first result other than 0. typename!! below throws if __typename was never
    // read.
    while (reader.selectName(fieldNames) == 0) {
      typename = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
    }

    // Rewinds so AudioOverlayAdapter reads the object from its start, not from where this loop
    // stopped.
    reader.rewind()
    var collaborativeAudioClipsFragment: CollaborativeAudioClipsFragment? = null
    collaborativeAudioClipsFragment =
        AudioOverlayAdapter.execute(reader, customScalarAdapters)

    return ProjectFragment2.AudioOverlay2(
      typename = typename!!,
      collaborativeAudioClipsFragment = collaborativeAudioClipsFragment
    )
  }

  public fun writeValue(writer: JsonSink, customScalarAdapters: CustomScalarAdapters,
      value: ProjectFragment2.AudioOverlay2) {
    // __typename goes first, followed by the clip fields in the same object.
    writer.name("__typename")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.typename)
    AudioOverlayAdapter.writeValue(writer, customScalarAdapters,
        value.collaborativeAudioClipsFragment)
  }

  private val fieldNames = listOf("__typename")}
