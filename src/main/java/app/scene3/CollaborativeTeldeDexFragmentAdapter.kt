/*
 * Converts CollaborativeTeldeDexFragment to and from the fields of one JSON object: a required
 * name, an optional numeric startTime and an optional list of strings. fromJson fills one local
 * per name and builds the data class after the loop. toJson writes all three names in list order,
 * with a JSON null for each absent optional value.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes CollaborativeTeldeDexFragment, one field per response name. */
object CollaborativeTeldeDexFragmentAdapter : Adapter<CollaborativeTeldeDexFragment> {
  private val RESPONSE_NAMES = listOf("name", "startTime", "texts")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeTeldeDexFragment {
    var name: String? = null
    var startTime: Double? = null
    var texts: List<String>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // startTime accepts a JSON null, and a startTime missing from the object also leaves it
        // null.
        1 -> startTime = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        // Only the list as a whole may be null; its elements go through StringAdapter without
        // nullable().
        2 -> texts = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only name is forced with !!, so an object without name throws, while startTime and texts
    // stay null.
    return CollaborativeTeldeDexFragment(name = name!!, startTime = startTime, texts = texts)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollaborativeTeldeDexFragment) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("startTime")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.startTime)
    writer.name("texts")
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.texts as List<String>?)
  }
}
