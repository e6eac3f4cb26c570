package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Type adapter for the following type:
 * [BRoleSceneFragment.SymbolOverlay2]
 */
public object AssetWrapperAdapter : Invoker {
  private val TYPENAME_KEYS: List<String> = listOf("__typename")

  /**
   * A null or differently typed value fails the cast and throws instead of writing.
   */
  public override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any?,
  ): Unit = write(writer, customScalarAdapters, `value` as BRoleSceneFragment.SymbolOverlay2)

  public override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BRoleSceneFragment.SymbolOverlay2 {
    var typename: String? = null
    while (true) {
      // Any index but 0 ends the scan. If __typename never appeared, typename stays null and the
      // !! below throws.
      when (reader.selectName(TYPENAME_KEYS)) {
        0 -> typename = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    // the fragment fields are read from the start of the same object
    reader.rewind()
    val companySymbolFragment = AssetFragmentAdapter.execute(reader, customScalarAdapters)
    return BRoleSceneFragment.SymbolOverlay2(
      typename = typename!!,
      companySymbolFragment = companySymbolFragment
    )
  }

  public fun write(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BRoleSceneFragment.SymbolOverlay2,
  ) {
    // No braces are written here. The caller owns the object, and the fragment fields follow
    // __typename flat in it.
    writer.name("__typename")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.typename)
    AssetFragmentAdapter.write(writer, customScalarAdapters, value.companySymbolFragment)
  }
}
