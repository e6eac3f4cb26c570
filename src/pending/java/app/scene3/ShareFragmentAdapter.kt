package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

object ShareFragmentAdapter : Invoker<BRoleSceneFragment.TalvaLia> {
  private val FIELD_NAMES = listOf("__typename")

  /**
   * Reads __typename, then hands the same object to FragmentWithTextsAdapter. An absent __typename
   * makes the !! throw.
   */
  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BRoleSceneFragment.TalvaLia {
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
    // Without rewinding, FragmentWithTextsAdapter would miss the fields already passed by the
    // scan.
    reader.rewind()
    val collaborativeTeldeDexFragment = FragmentWithTextsAdapter.execute(reader,
        customScalarAdapters)
    return BRoleSceneFragment.TalvaLia(
        typename = __typename!!,
        collaborativeTeldeDexFragment = collaborativeTeldeDexFragment
    )
  }

  /**
   * Throws if value is null or is not a TalvaLia.
   */
  override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any?,
  ) = write(writer, customScalarAdapters, value as BRoleSceneFragment.TalvaLia)

  /**
   * Opens no object; the caller must. The lower-third fields follow __typename.
   */
  fun write(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BRoleSceneFragment.TalvaLia,
  ) {
    writer.name("__typename")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.typename)

    FragmentWithTextsAdapter.writeValue(writer, customScalarAdapters,
        value.collaborativeTeldeDexFragment)
  }
}
