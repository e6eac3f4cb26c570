package app.graphql.adapter

import app.collab.input.CompanyVirtualBackgroundUpdateInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Writes a CompanyVirtualBackgroundUpdateInput. Unlike the insert adapter, every field here is
 * optional, including id and virtualBackgroundId.
 */
object MediaInputAdapter : Adapter<CompanyVirtualBackgroundUpdateInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompanyVirtualBackgroundUpdateInput
  ) {
    val _v = value
    // An Absent field is omitted and Present(null) is written as null. The server therefore sees a
    // difference between leaving a field alone and nulling it.
    if (_v.name is Optional.Present<*>) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, _v.name)
    }
    if (_v.mediaTypeUnset is Optional.Present<*>) {
      writer.name("mediaType_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.mediaTypeUnset)
    }
    if (_v.idUnset is Optional.Present<*>) {
      writer.name("id_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.idUnset)
    }
    // urlDetails goes out as a nested JSON object via obj(). Present(null) writes null instead of
    // an object.
    if (_v.urlDetails is Optional.Present<*>) {
      writer.name("urlDetails")
      MediaSourceOptionalInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, _v.urlDetails)
    }
    if (_v.urlDetailsUnset is Optional.Present<*>) {
      writer.name("urlDetails_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.urlDetailsUnset)
    }
    if (_v.virtualBackgroundId is Optional.Present<*>) {
      writer.name("virtualBackgroundId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, _v.virtualBackgroundId)
    }
    if (_v.mediaType is Optional.Present<*>) {
      writer.name("mediaType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, _v.mediaType)
    }
    if (_v.id is Optional.Present<*>) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, _v.id)
    }
    if (_v.nameUnset is Optional.Present<*>) {
      writer.name("name_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.nameUnset)
    }
    // Each field has a matching _unset key. Both may be Present at once, and this adapter writes
    // both without checking.
    if (_v.virtualBackgroundIdUnset is Optional.Present<*>) {
      writer.name("virtualBackgroundId_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.virtualBackgroundIdUnset)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompanyVirtualBackgroundUpdateInput {
    // The adapter is write-only, so reading throws IllegalStateException.
    error("Input type used in output position")
  }
}
