/*
 * Converts CompanySymbolFragment to and from the fields of one JSON object with nine response
 * names. fromJson gathers each value into a nullable local, then builds the data class, requiring
 * every field except urlDetails. urlDetails is a nested object handled by
 * CompanySymbolFragmentUrlDetailsAdapter through an obj(true) wrapper, which frames and buffers
 * it. toJson writes the nine names in RESPONSE_NAMES order but adds no braces of its own, so the
 * caller frames the outer object.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes CompanySymbolFragment, one field per response name. */
object CompanySymbolFragmentAdapter : Adapter<CompanySymbolFragment> {
  /**
   * Indices 0 to 8 are the when branches below, matched by position. For input {"width": 3.0,
   * "id": "s1"}, selectName returns 8 and then 2, whatever order the object uses.
   */
  private val RESPONSE_NAMES = listOf("duration", "height", "id", "name", "positionX", "positionY", "startTime", "urlDetails", "width")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompanySymbolFragment {
    var duration: Double? = null
    var height: Double? = null
    var id: String? = null
    var name: String? = null
    var positionX: Double? = null
    var positionY: Double? = null
    var startTime: Double? = null
    var urlDetails: CompanySymbolFragment.UrlDetails? = null
    var width: Double? = null
    // Each pass consumes one name and its value; the loop stops once selectName returns an index
    // outside 0..8. A name repeated in the input overwrites its earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> duration = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> height = DoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> positionX = DoubleAdapter.fromJson(reader, customScalarAdapters)
        5 -> positionY = DoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> startTime = DoubleAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the nested object so CompanySymbolFragmentUrlDetailsAdapter can rewind
        // and read it twice. nullable() lets a JSON null here store null without calling that
        // adapter.
        7 -> urlDetails = CompanySymbolFragmentUrlDetailsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        8 -> width = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Eight of the nine fields use !!, so a missing duration, height, id, name, positionX,
    // positionY, startTime or width throws. Only urlDetails may stay null.
    return CompanySymbolFragment(duration = duration!!, height = height!!, id = id!!, name = name!!, positionX = positionX!!, positionY = positionY!!, startTime = startTime!!, urlDetails = urlDetails, width = width!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompanySymbolFragment) {
    writer.name("duration")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
    writer.name("height")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("positionX")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.positionX)
    writer.name("positionY")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.positionY)
    writer.name("startTime")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.startTime)
    writer.name("urlDetails")
    // The same obj(true).nullable() chain used for reading writes the braces around the nested
    // object, or writes a JSON null when urlDetails is null.
    CompanySymbolFragmentUrlDetailsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.urlDetails)
    writer.name("width")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.width)
  }
}
