package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Type adapter for the following type:
 * [CompanyVirtualBackgroundFragment]
 */
public object CompanyVirtualBackgroundAdapter : Invoker {
  /**
   * selectName returns the position in this list, so "urlDetails" maps to 3. Keep the when
   * branches below in step with this order.
   */
  private val FIELD_NAMES: List<String> = listOf(
    "id",
    "mediaType",
    "name",
    "urlDetails",
    "virtualBackgroundId",
  )

  public override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any?,
  ): Unit = write(writer, customScalarAdapters, `value` as CompanyVirtualBackgroundFragment)

  public override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompanyVirtualBackgroundFragment {
    var id: String? = null
    var mediaType: String? = null
    var name: String? = null
    var urlDetails: CompanyVirtualBackgroundFragment.UrlDetails? = null
    var virtualBackgroundId: String? = null
    // A repeated key overwrites the earlier value. Any other selectName result ends the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters) as String?
        1 -> mediaType = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters) as String?
        2 -> name = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters) as String?
        3 -> urlDetails =
            ScalarAdapters.asNonNull(ScalarAdapters.withNullability(UrlDetailsAdapter3,
            true)).execute(reader, customScalarAdapters) as CompanyVirtualBackgroundFragment.UrlDetails?
        4 -> virtualBackgroundId =
            ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    // A missing id, mediaType, name or virtualBackgroundId throws at its !!. urlDetails simply
    // stays null.
    return CompanyVirtualBackgroundFragment(
      id = id!!,
      mediaType = mediaType!!,
      name = name!!,
      urlDetails = urlDetails,
      virtualBackgroundId = virtualBackgroundId!!
    )
  }

  public fun write(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CompanyVirtualBackgroundFragment,
  ) {
    // Fields are written in the same order as FIELD_NAMES. The caller owns the enclosing object,
    // so no braces are written here.
    writer.name("id")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.id)
    writer.name("mediaType")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.mediaType)
    writer.name("name")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.name)
    // The urlDetails key is written even when its value is null.
    writer.name("urlDetails")
    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(UrlDetailsAdapter3,
        true)).dispatch(writer, customScalarAdapters, value.urlDetails)
    writer.name("virtualBackgroundId")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.virtualBackgroundId)
  }
}
