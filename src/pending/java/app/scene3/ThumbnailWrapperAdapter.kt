package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Type adapter for the following type:
 * [SceneFragment.TextOverlay2]
 */
public object ThumbnailWrapperAdapter : Invoker {
  private val TYPENAME_KEYS: List<String> = listOf("__typename")

  /**
   * A null or differently typed value fails the cast and throws instead of writing.
   */
  public override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any?,
  ): Unit = write(writer, customScalarAdapters, `value` as SceneFragment.TextOverlay2)

  public override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SceneFragment.TextOverlay2 {
    var typename: String? = null
    while (true) {
      // Any index but 0 ends the scan. A missing __typename leaves typename null, and the !! below
      // throws.
      when (reader.selectName(TYPENAME_KEYS)) {
        0 -> typename = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    // the fragment fields are read from the start of the same object
    reader.rewind()
    val collaborativeTextOverlayFragment =
      TextOverlayFragmentAdapter.execute(reader, customScalarAdapters)
    return SceneFragment.TextOverlay2(
      typename = typename!!,
      collaborativeTextOverlayFragment = collaborativeTextOverlayFragment
    )
  }

  public fun write(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SceneFragment.TextOverlay2,
  ) {
    // No braces are written here. The caller opens the object, and the text overlay fields follow
    // __typename inside it.
    writer.name("__typename")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.typename)
    TextOverlayFragmentAdapter.writeFragment(writer, customScalarAdapters,
        value.collaborativeTextOverlayFragment)
  }
}
