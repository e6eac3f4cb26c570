/*
 * Converts one audio clip object between JSON and CollaborativeAudioClipsFragment. fromJson
 * gathers the six listed fields in any order, then builds the fragment and asserts the three
 * required ones. toJson writes all six names back in list order into an object the caller has
 * opened. The nested urlDetails object goes to CollaborativeAudioClipsFragmentUrlDetailsAdapter
 * and is read as a buffered, nullable object.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes CollaborativeAudioClipsFragment, one field per response name. */
object CollaborativeAudioClipsFragmentAdapter : Adapter<CollaborativeAudioClipsFragment> {
  /**
   * A name's index in this list is its branch in fromJson: "deleted" is 0 and "urlDetails" is 5.
   * Reordering the list without renumbering the branches would mix up the fields.
   */
  private val RESPONSE_NAMES = listOf("deleted", "duration", "fileName", "id", "offset", "urlDetails")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeAudioClipsFragment {
    var deleted: Boolean? = null
    var duration: Double? = null
    var fileName: String? = null
    var id: String? = null
    var offset: Double? = null
    var urlDetails: CollaborativeAudioClipsFragment.UrlDetails? = null
    // A repeated name overwrites the earlier value. Any selectName result outside 0 to 5 ends the
    // loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> deleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> fileName = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // offset is read with DoubleAdapter rather than NullableDoubleAdapter, which matches its
        // required status in the constructor call below.
        4 -> offset = DoubleAdapter.fromJson(reader, customScalarAdapters)
        5 -> urlDetails = CollaborativeAudioClipsFragmentUrlDetailsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // fileName, id and offset are required. A clip without "offset" leaves offset null, and !!
    // throws NullPointerException. A missing "deleted" or "urlDetails" just gives null.
    return CollaborativeAudioClipsFragment(deleted = deleted, duration = duration, fileName = fileName!!, id = id!!, offset = offset!!, urlDetails = urlDetails)
  }

  /**
   * Nullable fields are written too, so deleted = null still appears as a "deleted" key with a
   * null value rather than being left out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollaborativeAudioClipsFragment) {
    writer.name("deleted")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deleted)
    writer.name("duration")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
    writer.name("fileName")
    StringAdapter.toJson(writer, customScalarAdapters, value.fileName)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("offset")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.offset)
    writer.name("urlDetails")
    CollaborativeAudioClipsFragmentUrlDetailsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.urlDetails)
  }
}
