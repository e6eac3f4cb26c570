package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

object PreviewFragmentAdapter : Invoker<SceneFragment.PlaceholderImageUrl> {
  private val FIELD_NAMES = listOf("__typename")

  /**
   * Two passes over one object: __typename first, then the URL detail fields through
   * CollaborativeUrlDetailFragmentAdapter. A missing __typename throws at the !!.
   */
  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SceneFragment.PlaceholderImageUrl {
    val __typename = run {
      var result_1: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> result_1 = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
          else -> break
        }
      }
      result_1
    }
    // Needed so the second pass starts at the object's first field, not where the scan stopped.
    reader.rewind()
    val collaborativeUrlDetailFragment = CollaborativeUrlDetailFragmentAdapter.execute(reader,
        customScalarAdapters)
    return SceneFragment.PlaceholderImageUrl(
        typename = __typename!!,
        collaborativeUrlDetailFragment = collaborativeUrlDetailFragment
    )
  }

  /**
   * Throws if value is null or is not a PlaceholderImageUrl.
   */
  override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any?,
  ) = write(writer, customScalarAdapters, value as SceneFragment.PlaceholderImageUrl)

  /**
   * The caller owns the enclosing object. This writes __typename, then the detail fragment's
   * fields.
   */
  fun write(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SceneFragment.PlaceholderImageUrl,
  ) {
    writer.name("__typename")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.typename)

    CollaborativeUrlDetailFragmentAdapter.write(writer, customScalarAdapters,
        value.collaborativeUrlDetailFragment)
  }
}
