package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

object ThumbnailFragmentAdapter : Invoker<SceneFragment.PlaceholderVideoUrl> {
  private val FIELD_NAMES = listOf("__typename")

  /**
   * Reads __typename, then reparses the same object for the URL detail fragment. A missing
   * __typename throws at the !!.
   */
  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SceneFragment.PlaceholderVideoUrl {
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
    // Needed so CollaborativeUrlDetailFragmentAdapter sees every field from the start of the
    // object.
    reader.rewind()
    val collaborativeUrlDetailFragment = CollaborativeUrlDetailFragmentAdapter.execute(reader,
        customScalarAdapters)
    return SceneFragment.PlaceholderVideoUrl(
        typename = __typename!!,
        collaborativeUrlDetailFragment = collaborativeUrlDetailFragment
    )
  }

  /**
   * Throws if value is null or is not a PlaceholderVideoUrl.
   */
  override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any?,
  ) = write(writer, customScalarAdapters, value as SceneFragment.PlaceholderVideoUrl)

  /**
   * Writes into an object the caller has opened: __typename first, then the detail fragment's
   * fields.
   */
  fun write(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SceneFragment.PlaceholderVideoUrl,
  ) {
    writer.name("__typename")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.typename)

    CollaborativeUrlDetailFragmentAdapter.write(writer, customScalarAdapters,
        value.collaborativeUrlDetailFragment)
  }
}
