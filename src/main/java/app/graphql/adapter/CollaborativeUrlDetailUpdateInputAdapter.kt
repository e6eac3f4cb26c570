/*
 * Serializes a URL detail update into GraphQL input JSON: toJson forwards to write, which emits up
 * to four name/value pairs, one for each of type, type_unset, url and url_unset that is Present.
 * Reading is not supported.
 */
package app.graphql.adapter



import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import app.collab.input.CollaborativeUrlDetailUpdateInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CollaborativeUrlDetailUpdateInputAdapter : Adapter<CollaborativeUrlDetailUpdateInput> {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollaborativeUrlDetailUpdateInput) { return write(writer, customScalarAdapters, value) }

  /**
   * Always throws; this adapter only writes.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeUrlDetailUpdateInput {
    throw IllegalStateException("Input type used in output position")
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollaborativeUrlDetailUpdateInput) {
    // Unlike the text overlay adapter, the Optional is passed whole: present() wraps the nullable
    // adapter so it takes an Optional.Present and writes its value, and the is check keeps Absent
    // from reaching it.
    if (value.type is Optional.Present) {
      writer.name("type")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.type)
    }
    if (value.type_unset is Optional.Present) {
      writer.name("type_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.type_unset)
    }
    if (value.url is Optional.Present) {
      writer.name("url")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.url)
    }
    if (value.url_unset is Optional.Present) {
      writer.name("url_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.url_unset)
    }
  }
}
