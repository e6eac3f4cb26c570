/*
 * Converts CollaborativeLutFragment to and from the fields of one JSON object. fromJson collects
 * lutId, name and url into locals and builds the data class after the loop. toJson writes the
 * three names back in the same order and never opens or closes the object itself.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes CollaborativeLutFragment, one field per response name. */
object CollaborativeLutFragmentAdapter : Adapter<CollaborativeLutFragment> {
  /**
   * The when in fromJson maps selectName's result by position, so reordering this list changes
   * which field each value lands in.
   */
  private val RESPONSE_NAMES = listOf("lutId", "name", "url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeLutFragment {
    var lutId: String? = null
    var name: String? = null
    var url: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> lutId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing field makes its !! throw a NullPointerException, and a repeated name keeps the
    // last value read.
    return CollaborativeLutFragment(lutId = lutId!!, name = name!!, url = url!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollaborativeLutFragment) {
    writer.name("lutId")
    StringAdapter.toJson(writer, customScalarAdapters, value.lutId)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
