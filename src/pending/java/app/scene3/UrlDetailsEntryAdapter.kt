package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Pairs __typename with a CollaborativeUrlDetailFragment, both taken from the same JSON object.
 */
public object UrlDetailsEntryAdapter : Invoker<CollaborativeAudioClipsFragment.UrlDetails> {
  public override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters,
      value: Any) = writeValue(writer, customScalarAdapters, value as
      CollaborativeAudioClipsFragment.UrlDetails)

  public override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CollaborativeAudioClipsFragment.UrlDetails {
    var typename: String? = null
    // Stops at the first result other than 0. typename!! below throws if __typename was never
    // read.
    while (reader.selectName(fieldNames) == 0) {
      typename = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
    }

    // Rewinding lets CollaborativeUrlDetailFragmentAdapter see the whole object rather than only
    // what follows this loop.
    reader.rewind()
    var collaborativeUrlDetailFragment: CollaborativeUrlDetailFragment? = null
    collaborativeUrlDetailFragment =
        CollaborativeUrlDetailFragmentAdapter.execute(reader, customScalarAdapters)

    return CollaborativeAudioClipsFragment.UrlDetails(
      typename = typename!!,
      collaborativeUrlDetailFragment = collaborativeUrlDetailFragment
    )
  }

  public fun writeValue(writer: JsonSink, customScalarAdapters: CustomScalarAdapters,
      value: CollaborativeAudioClipsFragment.UrlDetails) {
    // The fragment's fields follow __typename inside the same object.
    writer.name("__typename")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.typename)
    CollaborativeUrlDetailFragmentAdapter.write(writer, customScalarAdapters,
        value.collaborativeUrlDetailFragment)
  }

  private val fieldNames = listOf("__typename")}
