package app.graphql.adapter

import app.collab.input.CompanySymbolUpdateInput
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
 * Writes a CompanySymbolUpdateInput as GraphQL variables JSON. The adapter is write-only.
 */
object ClipInputAdapter : Adapter<CompanySymbolUpdateInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompanySymbolUpdateInput
  ) {
    val _v = value
    // Fields are written only when Present. An Absent field is left out of the object, while
    // Present(null) writes an explicit null. Without the check, untouched fields could not be told
    // apart from fields being cleared.
    if (_v.width is Optional.Present<*>) {
      writer.name("width")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.width)
    }
    if (_v.durationUnset is Optional.Present<*>) {
      // Keys are written exactly as spelled, including the _unset and _inc suffixes, and must
      // match the server's input field names character for character.
      writer.name("duration_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.durationUnset)
    }
    if (_v.positionXInc is Optional.Present<*>) {
      writer.name("positionX_inc")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.positionXInc)
    }
    if (_v.height is Optional.Present<*>) {
      writer.name("height")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.height)
    }
    if (_v.id is Optional.Present<*>) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, _v.id)
    }
    if (_v.nameUnset is Optional.Present<*>) {
      writer.name("name_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.nameUnset)
    }
    // A field, its _inc key and its _unset key are independent. All of them can be sent together,
    // and nothing here checks that they agree.
    if (_v.positionX is Optional.Present<*>) {
      writer.name("positionX")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.positionX)
    }
    if (_v.positionXUnset is Optional.Present<*>) {
      writer.name("positionX_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.positionXUnset)
    }
    if (_v.urlDetailsUnset is Optional.Present<*>) {
      writer.name("urlDetails_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.urlDetailsUnset)
    }
    if (_v.startTime is Optional.Present<*>) {
      writer.name("startTime")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.startTime)
    }
    if (_v.heightInc is Optional.Present<*>) {
      writer.name("height_inc")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.heightInc)
    }
    if (_v.widthInc is Optional.Present<*>) {
      writer.name("width_inc")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.widthInc)
    }
    if (_v.duration is Optional.Present<*>) {
      writer.name("duration")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.duration)
    }
    if (_v.positionYUnset is Optional.Present<*>) {
      writer.name("positionY_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.positionYUnset)
    }
    if (_v.urlDetails is Optional.Present<*>) {
      writer.name("urlDetails")
      // urlDetails is a nested object. obj() wraps the output of MediaSourceOptionalInputAdapter
      // in its own JSON object, and nullable() lets Present(null) be written as null.
      MediaSourceOptionalInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, _v.urlDetails)
    }
    if (_v.widthUnset is Optional.Present<*>) {
      writer.name("width_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.widthUnset)
    }
    if (_v.durationInc is Optional.Present<*>) {
      writer.name("duration_inc")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.durationInc)
    }
    if (_v.idUnset is Optional.Present<*>) {
      writer.name("id_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.idUnset)
    }
    if (_v.name is Optional.Present<*>) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, _v.name)
    }
    if (_v.heightUnset is Optional.Present<*>) {
      writer.name("height_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.heightUnset)
    }
    if (_v.startTimeUnset is Optional.Present<*>) {
      writer.name("startTime_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.startTimeUnset)
    }
    if (_v.positionYInc is Optional.Present<*>) {
      writer.name("positionY_inc")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.positionYInc)
    }
    if (_v.startTimeInc is Optional.Present<*>) {
      writer.name("startTime_inc")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.startTimeInc)
    }
    // Keys follow the order of these blocks, not the property order. JSON object keys are
    // unordered, so reordering the blocks does not change meaning.
    if (_v.positionY is Optional.Present<*>) {
      writer.name("positionY")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.positionY)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompanySymbolUpdateInput {
    // Input types are only sent and never parsed from a response. Reading one is a programming
    // error, and error() throws IllegalStateException.
    error("Input type used in output position")
  }
}
