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

/**
 * Writes a CollaborativeAudioClipUpdateInput. Only Present fields appear, so the request names
 * just the fields the caller set.
 */
object MediaFileInputAdapter : Adapter<CollaborativeAudioClipUpdateInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CollaborativeAudioClipUpdateInput
  ) {
    val _v = value
    // If deleted is Absent, the key is not sent. Present(false) and Present(null) are both sent,
    // as false and as null.
    if (_v.deleted is Optional.Present<*>) {
      writer.name("deleted")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.deleted)
    }
    if (_v.offsetInc is Optional.Present<*>) {
      writer.name("offset_inc")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.offsetInc)
    }
    if (_v.durationUnset is Optional.Present<*>) {
      writer.name("duration_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.durationUnset)
    }
    if (_v.fileName is Optional.Present<*>) {
      writer.name("fileName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, _v.fileName)
    }
    if (_v.durationInc is Optional.Present<*>) {
      writer.name("duration_inc")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.durationInc)
    }
    // urlDetails is written as a nested object through obj(). nullable() allows an explicit null
    // in place of the object.
    if (_v.urlDetails is Optional.Present<*>) {
      writer.name("urlDetails")
      MediaSourceOptionalInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, _v.urlDetails)
    }
    if (_v.deletedUnset is Optional.Present<*>) {
      writer.name("deleted_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.deletedUnset)
    }
    if (_v.idUnset is Optional.Present<*>) {
      writer.name("id_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.idUnset)
    }
    if (_v.offsetUnset is Optional.Present<*>) {
      writer.name("offset_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.offsetUnset)
    }
    if (_v.id is Optional.Present<*>) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, _v.id)
    }
    if (_v.urlDetailsUnset is Optional.Present<*>) {
      writer.name("urlDetails_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.urlDetailsUnset)
    }
    if (_v.fileNameUnset is Optional.Present<*>) {
      writer.name("fileName_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.fileNameUnset)
    }
    // offset, offset_inc and offset_unset are separate keys, and each is written whenever it is
    // Present. Sending more than one of them is not prevented here. duration and its variants work
    // the same way.
    if (_v.offset is Optional.Present<*>) {
      writer.name("offset")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.offset)
    }
    if (_v.duration is Optional.Present<*>) {
      writer.name("duration")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.duration)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CollaborativeAudioClipUpdateInput {
    // Input types are only serialized, so reading one throws IllegalStateException.
    error("Input type used in output position")
  }
}
