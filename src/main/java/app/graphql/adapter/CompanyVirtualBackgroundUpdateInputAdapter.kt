/*
 * Serializes a CompanyVirtualBackgroundUpdateInput for Apollo, writing a key and value for each
 * field that is Optional.Present and skipping Absent ones. String fields use NullableStringAdapter
 * and flags use NullableBooleanAdapter. urlDetails goes through
 * CollaborativeUrlDetailUpdateInputAdapter, written as its own nullable object. Reading this type
 * from JSON is not supported.
 */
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

object CompanyVirtualBackgroundUpdateInputAdapter : Adapter<CompanyVirtualBackgroundUpdateInput> {
  /**
   * Writes pairs into an object the caller has opened. If every field is Absent, nothing is
   * written and the object stays empty.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompanyVirtualBackgroundUpdateInput
  ) {
    val _v = value
    // name = Present("Office") writes "name": "Office", Present(null) writes "name": null, and
    // Absent writes no name key.
    if (_v.name is Optional.Present<*>) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, _v.name.getOrThrow())
    }
    if (_v.mediaType_unset is Optional.Present<*>) {
      writer.name("mediaType_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.mediaType_unset.getOrThrow())
    }
    if (_v.id_unset is Optional.Present<*>) {
      writer.name("id_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.id_unset.getOrThrow())
    }
    if (_v.urlDetails is Optional.Present<*>) {
      writer.name("urlDetails")
      // Present(null) writes "urlDetails": null without opening a nested object, while a non-null
      // value is written as a nested object.
      CollaborativeUrlDetailUpdateInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, _v.urlDetails.getOrThrow())
    }
    if (_v.urlDetails_unset is Optional.Present<*>) {
      writer.name("urlDetails_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.urlDetails_unset.getOrThrow())
    }
    // virtualBackgroundId and mediaType are optional strings here, so an update can change either
    // one without sending the other.
    if (_v.virtualBackgroundId is Optional.Present<*>) {
      writer.name("virtualBackgroundId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, _v.virtualBackgroundId.getOrThrow())
    }
    if (_v.mediaType is Optional.Present<*>) {
      writer.name("mediaType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, _v.mediaType.getOrThrow())
    }
    if (_v.id is Optional.Present<*>) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, _v.id.getOrThrow())
    }
    if (_v.name_unset is Optional.Present<*>) {
      writer.name("name_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.name_unset.getOrThrow())
    }
    if (_v.virtualBackgroundId_unset is Optional.Present<*>) {
      writer.name("virtualBackgroundId_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.virtualBackgroundId_unset.getOrThrow())
    }
  }

  /**
   * Always throws IllegalStateException, so this adapter can only write.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompanyVirtualBackgroundUpdateInput {
    error("Input type used in output position")
  }
}
