/*
 * Serializes a CollaborativeAudioClipUpdateInput into GraphQL request JSON for Apollo, writing
 * only the fields the caller set, and refuses to read one back. toJson walks the fields in a fixed
 * order. For each field that is Optional.Present it writes the key, then the value through a
 * nullable scalar adapter. So Absent leaves the key out, while Present(null) writes an explicit
 * null. The nested urlDetails goes through CollaborativeUrlDetailUpdateInputAdapter. Only
 * name/value pairs are written here: opening and closing the enclosing object is left to the
 * caller, as obj() does for urlDetails.
 */
package app.graphql.adapter

import app.collab.input.CollaborativeAudioClipUpdateInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object CollaborativeAudioClipUpdateInputAdapter : Adapter<CollaborativeAudioClipUpdateInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CollaborativeAudioClipUpdateInput
  ) {
    val _v = value
    // The Present check smart-casts the field, so getOrThrow below cannot hit Absent. For example,
    // deleted = Optional.Present(true) writes "deleted": true, and Optional.Absent writes nothing.
    if (_v.deleted is Optional.Present<*>) {
      writer.name("deleted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.deleted.getOrThrow())
    }
    // Plain fields and those ending in _inc or _unset are each checked on their own, so one call
    // may write offset, offset_inc and offset_unset together; the adapter does not reject such
    // combinations.
    if (_v.offset_inc is Optional.Present<*>) {
      writer.name("offset_inc")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.offset_inc.getOrThrow())
    }
    if (_v.duration_unset is Optional.Present<*>) {
      writer.name("duration_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.duration_unset.getOrThrow())
    }
    if (_v.fileName is Optional.Present<*>) {
      writer.name("fileName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, _v.fileName.getOrThrow())
    }
    if (_v.duration_inc is Optional.Present<*>) {
      writer.name("duration_inc")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.duration_inc.getOrThrow())
    }
    if (_v.urlDetails is Optional.Present<*>) {
      writer.name("urlDetails")
      CollaborativeUrlDetailUpdateInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, _v.urlDetails.getOrThrow())
    }
    if (_v.deleted_unset is Optional.Present<*>) {
      writer.name("deleted_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.deleted_unset.getOrThrow())
    }
    if (_v.id_unset is Optional.Present<*>) {
      writer.name("id_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.id_unset.getOrThrow())
    }
    if (_v.offset_unset is Optional.Present<*>) {
      writer.name("offset_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.offset_unset.getOrThrow())
    }
    if (_v.id is Optional.Present<*>) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, _v.id.getOrThrow())
    }
    if (_v.urlDetails_unset is Optional.Present<*>) {
      writer.name("urlDetails_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.urlDetails_unset.getOrThrow())
    }
    if (_v.fileName_unset is Optional.Present<*>) {
      writer.name("fileName_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.fileName_unset.getOrThrow())
    }
    if (_v.offset is Optional.Present<*>) {
      writer.name("offset")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.offset.getOrThrow())
    }
    if (_v.duration is Optional.Present<*>) {
      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.duration.getOrThrow())
    }
  }

  /**
   * Fails at once with IllegalStateException through error(), so any attempt to parse this input
   * type from JSON stops here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CollaborativeAudioClipUpdateInput {
    error("Input type used in output position")
  }
}
