/*
 * Converts CollaborativeUrlDetailFragment to and from Apollo JSON by matching each key against a
 * fixed list of response names. The caller opens and closes the surrounding object; both methods
 * only handle the fields inside it.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes CollaborativeUrlDetailFragment, one field per response name. */
object CollaborativeUrlDetailFragmentAdapter : Adapter<CollaborativeUrlDetailFragment> {
  /**
   * The position of each name is the number selectName returns, so it must match the branches
   * below.
   */
  private val RESPONSE_NAMES = listOf("type", "url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeUrlDetailFragment {
    var type: String? = null
    var url: String? = null
    while (true) {
      // The loop ends when selectName returns a value other than 0 or 1.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required, so a response missing either key throws here instead of building a
    // half-filled object.
    return CollaborativeUrlDetailFragment(type = type!!, url = url!!)
  }

  /**
   * Writes type before url; no beginObject or endObject call is made here.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollaborativeUrlDetailFragment) {
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
