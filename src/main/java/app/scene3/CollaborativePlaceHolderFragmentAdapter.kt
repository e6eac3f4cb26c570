/*
 * Converts CollaborativePlaceHolderFragment to and from JSON. Keys may arrive in any order when
 * reading, and every field is written in a fixed order.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes CollaborativePlaceHolderFragment, one field per response name. */
object CollaborativePlaceHolderFragmentAdapter : Adapter<CollaborativePlaceHolderFragment> {
  /**
   * Positions matter: selectName returns an index into this list, so 0 is name, 1 is type and 2 is
   * urlDetails.
   */
  private val RESPONSE_NAMES = listOf("name", "type", "urlDetails")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativePlaceHolderFragment {
    var name: String? = null
    var type: String? = null
    var urlDetails: CollaborativePlaceHolderFragment.UrlDetails? = null
    while (true) {
      // Any result other than 0 to 2 ends the loop, and a repeated key overwrites the earlier
      // value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> urlDetails = CollaborativePlaceHolderFragmentUrlDetailsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing name or type makes the non-null assertion throw, while an absent urlDetails simply
    // stays null.
    return CollaborativePlaceHolderFragment(name = name!!, type = type!!, urlDetails = urlDetails)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollaborativePlaceHolderFragment) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("urlDetails")
    // A null urlDetails is still written, as a JSON null, so the key is always present.
    CollaborativePlaceHolderFragmentUrlDetailsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.urlDetails)
  }
}
