/*
 * Builds SceneFragment.SymbolOverlay from a single JSON object that holds both its __typename and
 * the company symbol fragment's fields. fromJson takes the __typename in one pass, then
 * CompanySymbolFragmentAdapter reads that object again. toJson writes the two parts side by side
 * inside the object the caller has opened.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes SceneFragment.SymbolOverlay: its __typename, then the fragment's fields from the same object. */
object SymbolOverlayAdapter : Adapter<SceneFragment.SymbolOverlay> {
  /**
   * This list names only __typename; keys not in it fall to the else branch.
   */
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SceneFragment.SymbolOverlay {
    var __typename: String? = null
    // The loop stops at the first key that is not __typename, which leaves the remaining keys for
    // the fragment.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start.
    reader.rewind()
    // Every field of the symbol is taken from this fragment read, not from the loop above.
    val companySymbolFragment = CompanySymbolFragmentAdapter.fromJson(reader, customScalarAdapters)
    // __typename must be present, or the !! throws.
    return SceneFragment.SymbolOverlay(__typename = __typename!!, companySymbolFragment = companySymbolFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SceneFragment.SymbolOverlay) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes its own keys, with no nested object of their own.
    CompanySymbolFragmentAdapter.toJson(writer, customScalarAdapters, value.companySymbolFragment)
  }
}
