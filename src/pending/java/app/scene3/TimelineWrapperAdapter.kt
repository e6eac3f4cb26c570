package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Type adapter for the following type:
 * [SceneFragment.Take]
 */
public object TimelineWrapperAdapter : Invoker {
  private val TYPENAME_KEYS: List<String> = listOf("__typename")

  /**
   * A null or differently typed value fails the cast and throws instead of writing.
   */
  public override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any?,
  ): Unit = write(writer, customScalarAdapters, `value` as SceneFragment.Take)

  public override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SceneFragment.Take {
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
    val collaborativeSceneTakeFragment =
      CollaborativeSceneTakeFragmentAdapter.execute(reader, customScalarAdapters)
    return SceneFragment.Take(
      typename = typename!!,
      collaborativeSceneTakeFragment = collaborativeSceneTakeFragment
    )
  }

  public fun write(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SceneFragment.Take,
  ) {
    // No braces are written here. The caller opens the object, and the take fragment's fields
    // follow __typename inside it.
    writer.name("__typename")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.typename)
    CollaborativeSceneTakeFragmentAdapter.writeFragment(writer, customScalarAdapters,
        value.collaborativeSceneTakeFragment)
  }
}
