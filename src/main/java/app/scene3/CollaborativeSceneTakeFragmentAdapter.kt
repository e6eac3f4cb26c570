/*
 * Converts a collaborative scene take between Apollo JSON and the data class. fromJson takes
 * fields in whatever order they arrive, keeps each in a local and builds the result after the
 * loop. toJson writes the fields back in one fixed order.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes CollaborativeSceneTakeFragment, one field per response name. */
object CollaborativeSceneTakeFragmentAdapter : Adapter<CollaborativeSceneTakeFragment> {
  /**
   * selectName returns a position in this list, so each index in fromJson's when must match the
   * entry here; reordering one without the other would store values in the wrong fields.
   */
  private val RESPONSE_NAMES = listOf("contentType", "createdAt", "fileName", "id", "leftVideoTrim", "rightVideoTrim", "urlDetails", "deleted")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeSceneTakeFragment {
    var contentType: String? = null
    var createdAt: Date? = null
    var fileName: String? = null
    var id: String? = null
    var leftVideoTrim: Double? = null
    var rightVideoTrim: Double? = null
    var urlDetails: CollaborativeSceneTakeFragment.UrlDetails? = null
    var deleted: Boolean? = null
    // Runs until selectName gives a result outside 0..7, which the else branch treats as the end
    // of the object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> contentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> createdAt = ScalarAdapters.dateAdapter.fromJson(reader, customScalarAdapters)
        2 -> fileName = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> leftVideoTrim = DoubleAdapter.fromJson(reader, customScalarAdapters)
        5 -> rightVideoTrim = DoubleAdapter.fromJson(reader, customScalarAdapters)
        // nullable() lets a JSON null produce a null UrlDetails instead of failing.
        6 -> urlDetails = CollaborativeSceneTakeFragmentUrlDetailsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        7 -> deleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Required fields are asserted with !!, so a response lacking, say, fileName leaves it null
    // and throws NullPointerException here; contentType, urlDetails and deleted may stay null.
    return CollaborativeSceneTakeFragment(contentType = contentType, createdAt = createdAt!!, fileName = fileName!!, id = id!!, leftVideoTrim = leftVideoTrim!!, rightVideoTrim = rightVideoTrim!!, urlDetails = urlDetails, deleted = deleted)
  }

  /**
   * Emits name/value pairs in RESPONSE_NAMES order and writes the nullable fields as explicit JSON
   * nulls rather than leaving them out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollaborativeSceneTakeFragment) {
    writer.name("contentType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentType)
    writer.name("createdAt")
    ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("fileName")
    StringAdapter.toJson(writer, customScalarAdapters, value.fileName)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("leftVideoTrim")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.leftVideoTrim)
    writer.name("rightVideoTrim")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.rightVideoTrim)
    writer.name("urlDetails")
    CollaborativeSceneTakeFragmentUrlDetailsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.urlDetails)
    writer.name("deleted")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deleted)
  }
}
