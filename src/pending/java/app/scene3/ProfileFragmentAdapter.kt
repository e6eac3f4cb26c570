package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

object ProfileFragmentAdapter : Invoker<BRoleSceneFragment.Lut2> {
  private val FIELD_NAMES = listOf("__typename")

  /**
   * Scans only for __typename, then lets LutUrlAdapter read the same object. An absent __typename
   * throws at the !!.
   */
  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BRoleSceneFragment.Lut2 {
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
    // Rewinding lets LutUrlAdapter start at the first field instead of where the scan stopped.
    reader.rewind()
    val collaborativeLutFragment = LutUrlAdapter.execute(reader, customScalarAdapters)
    return BRoleSceneFragment.Lut2(
        typename = __typename!!,
        collaborativeLutFragment = collaborativeLutFragment
    )
  }

  /**
   * Throws if value is null or is not a Lut2.
   */
  override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any?,
  ) = write(writer, customScalarAdapters, value as BRoleSceneFragment.Lut2)

  /**
   * Opens no object; the caller must. The lut fields are written after __typename.
   */
  fun write(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BRoleSceneFragment.Lut2,
  ) {
    writer.name("__typename")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.typename)

    LutUrlAdapter.writeValue(writer, customScalarAdapters, value.collaborativeLutFragment)
  }
}
