/*
 * Writes a CompanyVirtualBackgroundInsertInput as GraphQL variables. id, mediaType, name and
 * virtualBackgroundId are non-null Strings written on every call, and urlDetails is the only
 * optional key. Keys come out in statement order, with virtualBackgroundId last. Reading is
 * refused.
 */
package app.graphql.adapter

import app.collab.input.CompanyVirtualBackgroundInsertInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object VirtualBackgroundInputAdapter : Adapter<CompanyVirtualBackgroundInsertInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompanyVirtualBackgroundInsertInput
  ) {
    val _v = value
    writer.name("id")
    // StringAdapter takes a non-null String, so these required keys are never written as null and
    // never left out.
    StringAdapter.toJson(writer, customScalarAdapters, _v.id)
    writer.name("mediaType")
    StringAdapter.toJson(writer, customScalarAdapters, _v.mediaType)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, _v.name)
    // This uses CollaborativeUrlDetailInsertInputAdapter, not the optional variant that the update adapters use.
    // When Present, its object is written in full.
    if (_v.urlDetails is Optional.Present) {
      writer.name("urlDetails")
      // present() unwraps the Optional already checked above, and Present(null) writes
      // "urlDetails": null.
      CollaborativeUrlDetailInsertInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, _v.urlDetails)
    }
    writer.name("virtualBackgroundId")
    StringAdapter.toJson(writer, customScalarAdapters, _v.virtualBackgroundId)
  }

  /**
   * Throws IllegalStateException on every call, so insert inputs are only written.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompanyVirtualBackgroundInsertInput {
    error("Input type used in output position")
  }
}
