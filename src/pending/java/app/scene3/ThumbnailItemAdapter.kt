package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Type adapter for the following type:
 * [BRoleSceneFragment.TextOverlay2]
 */
public object ThumbnailItemAdapter : Invoker {
  private val TYPENAME_KEYS: List<String> = listOf("__typename")

  /**
   * A null value or one of another type fails the cast and throws before anything is written.
   */
  public override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any?,
  ): Unit = write(writer, customScalarAdapters, `value` as BRoleSceneFragment.TextOverlay2)

  public override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BRoleSceneFragment.TextOverlay2 {
    var typename: String? = null
    while (true) {
      // Only index 0 is handled, and anything else stops the scan. Without a __typename key, the
      // !! below throws.
      when (reader.selectName(TYPENAME_KEYS)) {
        0 -> typename = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    // the fragment fields are read from the start of the same object
    reader.rewind()
    val collaborativeTextOverlayFragment =
      TextOverlayFragmentAdapter.execute(reader, customScalarAdapters)
    return BRoleSceneFragment.TextOverlay2(
      typename = typename!!,
      collaborativeTextOverlayFragment = collaborativeTextOverlayFragment
    )
  }

  public fun write(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BRoleSceneFragment.TextOverlay2,
  ) {
    // The caller owns the surrounding object. The text overlay fields are appended flat after
    // __typename, not nested.
    writer.name("__typename")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.typename)
    TextOverlayFragmentAdapter.writeFragment(writer, customScalarAdapters,
        value.collaborativeTextOverlayFragment)
  }
}
