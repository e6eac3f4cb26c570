package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Reads one JSON object twice: first for __typename, then again for the lut fragment's fields.
 */
object OwnerFragmentAdapter : Invoker<SceneFragment.Lut2> {
  private val FIELD_NAMES = listOf("__typename")

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SceneFragment.Lut2 {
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
    // Without this rewind, LutUrlAdapter would start reading after the fields the scan consumed.
    reader.rewind()
    val collaborativeLutFragment = LutUrlAdapter.execute(reader, customScalarAdapters)
    return SceneFragment.Lut2(
        typename = __typename!!,
        collaborativeLutFragment = collaborativeLutFragment
    )
  }

  override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any?,
  ) = write(writer, customScalarAdapters, value as SceneFragment.Lut2)

  /**
   * Opens no object itself, so the caller must have begun it. The fragment's fields are written
   * after __typename inside that object.
   */
  fun write(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SceneFragment.Lut2,
  ) {
    writer.name("__typename")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.typename)

    LutUrlAdapter.writeValue(writer, customScalarAdapters, value.collaborativeLutFragment)
  }
}
