package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Type adapter for the following type:
 * [CompanySymbolFragment]
 */
public object AssetFragmentAdapter : Invoker {
  /**
   * selectName returns the position in this list, so "id" yields 2. Keep the when branches below
   * aligned with this order.
   */
  private val FIELD_NAMES: List<String> = listOf(
    "duration",
    "height",
    "id",
    "name",
    "positionX",
    "positionY",
    "startTime",
    "urlDetails",
    "width",
  )

  public override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any?,
  ): Unit = write(writer, customScalarAdapters, `value` as CompanySymbolFragment)

  public override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompanySymbolFragment {
    var duration: Double? = null
    var height: Double? = null
    var id: String? = null
    var name: String? = null
    var positionX: Double? = null
    var positionY: Double? = null
    var startTime: Double? = null
    var urlDetails: CompanySymbolFragment.UrlDetails? = null
    var width: Double? = null
    // Each index fills one local, and a repeated key overwrites the earlier value. Any other
    // result ends the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> duration = ScalarAdapters.doubleAdapter.execute(reader, customScalarAdapters) as Double?
        1 -> height = ScalarAdapters.doubleAdapter.execute(reader, customScalarAdapters) as Double?
        2 -> id = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters) as String?
        3 -> name = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters) as String?
        4 -> positionX = ScalarAdapters.doubleAdapter.execute(reader, customScalarAdapters) as Double?
        5 -> positionY = ScalarAdapters.doubleAdapter.execute(reader, customScalarAdapters) as Double?
        6 -> startTime = ScalarAdapters.doubleAdapter.execute(reader, customScalarAdapters) as Double?
        7 -> urlDetails =
            ScalarAdapters.asNonNull(ScalarAdapters.withNullability(UrlDetailsAdapter2,
            true)).execute(reader, customScalarAdapters) as CompanySymbolFragment.UrlDetails?
        8 -> width = ScalarAdapters.doubleAdapter.execute(reader, customScalarAdapters) as Double?
        else -> break
      }
    }
    // Every field except urlDetails is required. A missing key leaves its local null, and the !!
    // throws. urlDetails simply stays null when absent.
    return CompanySymbolFragment(
      duration = duration!!,
      height = height!!,
      id = id!!,
      name = name!!,
      positionX = positionX!!,
      positionY = positionY!!,
      startTime = startTime!!,
      urlDetails = urlDetails,
      width = width!!
    )
  }

  public fun write(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CompanySymbolFragment,
  ) {
    // Fields are written in the same order as FIELD_NAMES. No braces are written here, since the
    // caller owns the enclosing object.
    writer.name("duration")
    ScalarAdapters.doubleAdapter.dispatch(writer, customScalarAdapters, value.duration)
    writer.name("height")
    ScalarAdapters.doubleAdapter.dispatch(writer, customScalarAdapters, value.height)
    writer.name("id")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.id)
    writer.name("name")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.name)
    writer.name("positionX")
    ScalarAdapters.doubleAdapter.dispatch(writer, customScalarAdapters, value.positionX)
    writer.name("positionY")
    ScalarAdapters.doubleAdapter.dispatch(writer, customScalarAdapters, value.positionY)
    writer.name("startTime")
    ScalarAdapters.doubleAdapter.dispatch(writer, customScalarAdapters, value.startTime)
    // The urlDetails key is always written, even when its value is null.
    writer.name("urlDetails")
    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(UrlDetailsAdapter2,
        true)).dispatch(writer, customScalarAdapters, value.urlDetails)
    writer.name("width")
    ScalarAdapters.doubleAdapter.dispatch(writer, customScalarAdapters, value.width)
  }
}
