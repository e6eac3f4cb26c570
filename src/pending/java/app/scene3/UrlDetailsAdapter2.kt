package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Type adapter for the following type:
 * [CompanySymbolFragment.UrlDetails]
 */
public object UrlDetailsAdapter2 : Invoker {
  private val TYPENAME_KEYS: List<String> = listOf("__typename")

  /**
   * A null value or one of another type fails the cast and throws before anything is written.
   */
  public override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any?,
  ): Unit = write(writer, customScalarAdapters, `value` as CompanySymbolFragment.UrlDetails)

  public override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompanySymbolFragment.UrlDetails {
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
    val collaborativeUrlDetailFragment =
      CollaborativeUrlDetailFragmentAdapter.execute(reader, customScalarAdapters)
    return CompanySymbolFragment.UrlDetails(
      typename = typename!!,
      collaborativeUrlDetailFragment = collaborativeUrlDetailFragment
    )
  }

  public fun write(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CompanySymbolFragment.UrlDetails,
  ) {
    // The caller owns the surrounding object. The URL detail fields are appended flat after
    // __typename, not nested.
    writer.name("__typename")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.typename)
    CollaborativeUrlDetailFragmentAdapter.write(writer, customScalarAdapters,
        value.collaborativeUrlDetailFragment)
  }
}
