/*
 * Converts SceneFragment.TextOverlay to and from JSON by reading one object twice. fromJson scans
 * for __typename, rewinds, then lets TextOverlayFragmentAdapter parse the whole object, __typename
 * included. toJson writes __typename and lets the fragment adapter add its fields to the same open
 * object.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes SceneFragment.TextOverlay: its __typename, then the fragment's fields from the same object. */
object SceneFragmentTextOverlayAdapter : Adapter<SceneFragment.TextOverlay> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SceneFragment.TextOverlay {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start.
    reader.rewind()
    val collaborativeTextOverlayFragment = TextOverlayFragmentAdapter.fromJson(reader, customScalarAdapters)
    // __typename!! throws a NullPointerException when the first pass finished without reading
    // __typename.
    return SceneFragment.TextOverlay(__typename = __typename!!, collaborativeTextOverlayFragment = collaborativeTextOverlayFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SceneFragment.TextOverlay) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment adapter writes into the object the caller opened; this method neither begins
    // nor ends it.
    TextOverlayFragmentAdapter.toJson(writer, customScalarAdapters, value.collaborativeTextOverlayFragment)
  }
}
