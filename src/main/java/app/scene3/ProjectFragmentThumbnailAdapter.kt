/*
 * Builds ProjectFragment.Thumbnail from one JSON object by reading __typename, rewinding, and
 * reading the same object again through CollaborativePlaceHolderFragmentAdapter. On output,
 * __typename precedes the placeholder fragment's fields in a single object.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes ProjectFragment.Thumbnail: its __typename, then the fragment's fields from the same object. */
object ProjectFragmentThumbnailAdapter : Adapter<ProjectFragment.Thumbnail> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectFragment.Thumbnail {
    var __typename: String? = null
    // The loop ends when selectName returns no listed index. ProjectFragmentAdapter reaches this
    // adapter through obj(true).nullable(), so a JSON null thumbnail never gets here, and the
    // object is already buffered for the rewind.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start.
    reader.rewind()
    val collaborativePlaceHolderFragment = CollaborativePlaceHolderFragmentAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename makes !! throw.
    return ProjectFragment.Thumbnail(__typename = __typename!!, collaborativePlaceHolderFragment = collaborativePlaceHolderFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectFragment.Thumbnail) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CollaborativePlaceHolderFragmentAdapter.toJson(writer, customScalarAdapters, value.collaborativePlaceHolderFragment)
  }
}
