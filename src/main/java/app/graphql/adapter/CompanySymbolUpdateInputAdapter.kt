/*
 * Serializes a CompanySymbolUpdateInput into GraphQL variables JSON for Apollo. It covers the
 * numeric fields width, height, positionX, positionY, startTime and duration, each with _inc and
 * _unset companions, plus name, id and urlDetails with _unset companions. toJson checks each
 * Optional in a fixed order. When a field is Present, it writes the key, then the value through a
 * nullable scalar adapter, or through CollaborativeUrlDetailUpdateInputAdapter for urlDetails.
 * Absent fields produce no key, and Present(null) produces an explicit null. The caller opens and
 * closes the enclosing object, and fromJson refuses to parse.
 */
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

object CompanySymbolUpdateInputAdapter : Adapter<CompanySymbolUpdateInput> {
  /**
   * Expects the writer to be positioned inside an open JSON object, since it only appends
   * name/value pairs.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompanySymbolUpdateInput
  ) {
    val _v = value
    // Checking Present first smart-casts width, so getOrThrow cannot throw here. width =
    // Present(120.0) writes "width": 120.0, and Absent writes nothing.
    if (_v.width is Optional.Present<*>) {
      writer.name("width")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.width.getOrThrow())
    }
    if (_v.duration_unset is Optional.Present<*>) {
      writer.name("duration_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.duration_unset.getOrThrow())
    }
    // positionX_inc, positionX and positionX_unset are tested independently. If all three are
    // Present, all three keys are written; the adapter does not reject the combination.
    if (_v.positionX_inc is Optional.Present<*>) {
      writer.name("positionX_inc")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.positionX_inc.getOrThrow())
    }
    if (_v.height is Optional.Present<*>) {
      writer.name("height")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.height.getOrThrow())
    }
    // id is an optional string in this update input, unlike the insert adapter where id is always
    // written, so an update may leave it out entirely.
    if (_v.id is Optional.Present<*>) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, _v.id.getOrThrow())
    }
    if (_v.name_unset is Optional.Present<*>) {
      writer.name("name_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.name_unset.getOrThrow())
    }
    if (_v.positionX is Optional.Present<*>) {
      writer.name("positionX")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.positionX.getOrThrow())
    }
    if (_v.positionX_unset is Optional.Present<*>) {
      writer.name("positionX_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.positionX_unset.getOrThrow())
    }
    // urlDetails_unset is a plain flag written before urlDetails itself. The two are separate
    // keys, and both may be sent in one call.
    if (_v.urlDetails_unset is Optional.Present<*>) {
      writer.name("urlDetails_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.urlDetails_unset.getOrThrow())
    }
    // startTime is written as the Double given, with no unit conversion or bounds check. For
    // example, Present(1.5) writes 1.5.
    if (_v.startTime is Optional.Present<*>) {
      writer.name("startTime")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.startTime.getOrThrow())
    }
    if (_v.height_inc is Optional.Present<*>) {
      writer.name("height_inc")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.height_inc.getOrThrow())
    }
    if (_v.width_inc is Optional.Present<*>) {
      writer.name("width_inc")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.width_inc.getOrThrow())
    }
    // The duration fields are spread through the method rather than grouped. Where a new field's
    // check is placed fixes its position in the output key order.
    if (_v.duration is Optional.Present<*>) {
      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.duration.getOrThrow())
    }
    if (_v.positionY_unset is Optional.Present<*>) {
      writer.name("positionY_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.positionY_unset.getOrThrow())
    }
    if (_v.urlDetails is Optional.Present<*>) {
      writer.name("urlDetails")
      // urlDetails is a nested object. obj() wraps the output of CollaborativeUrlDetailUpdateInputAdapter
      // in its own JSON object, and nullable() lets Present(null) be written as null.
      CollaborativeUrlDetailUpdateInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, _v.urlDetails.getOrThrow())
    }
    if (_v.width_unset is Optional.Present<*>) {
      writer.name("width_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.width_unset.getOrThrow())
    }
    if (_v.duration_inc is Optional.Present<*>) {
      writer.name("duration_inc")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.duration_inc.getOrThrow())
    }
    if (_v.id_unset is Optional.Present<*>) {
      writer.name("id_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.id_unset.getOrThrow())
    }
    // name goes through NullableStringAdapter. Present("Logo") writes "Logo", Present(null) writes
    // null, and Absent omits the key.
    if (_v.name is Optional.Present<*>) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, _v.name.getOrThrow())
    }
    if (_v.height_unset is Optional.Present<*>) {
      writer.name("height_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.height_unset.getOrThrow())
    }
    if (_v.startTime_unset is Optional.Present<*>) {
      writer.name("startTime_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.startTime_unset.getOrThrow())
    }
    if (_v.positionY_inc is Optional.Present<*>) {
      writer.name("positionY_inc")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.positionY_inc.getOrThrow())
    }
    if (_v.startTime_inc is Optional.Present<*>) {
      writer.name("startTime_inc")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.startTime_inc.getOrThrow())
    }
    if (_v.positionY is Optional.Present<*>) {
      writer.name("positionY")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.positionY.getOrThrow())
    }
  }

  /**
   * Always throws IllegalStateException: this input type has no reading path.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompanySymbolUpdateInput {
    error("Input type used in output position")
  }
}
