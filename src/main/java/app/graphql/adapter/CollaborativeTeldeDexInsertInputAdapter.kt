/*
 * Writes a CollaborativeTeldeDexInsertInput as GraphQL variables. name is required and always
 * written, while startTime and texts appear only when Present. Unlike the update adapters, this
 * one hands the Optional itself to a present() adapter, which unwraps it.
 */
package app.graphql.adapter

import app.collab.input.CollaborativeTeldeDexInsertInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object CollaborativeTeldeDexInsertInputAdapter : Adapter<CollaborativeTeldeDexInsertInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CollaborativeTeldeDexInsertInput
  ) {
    val _v = value
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, _v.name)
    if (_v.startTime is Optional.Present) {
      writer.name("startTime")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.startTime)
    }
    if (_v.texts is Optional.Present) {
      writer.name("texts")
      // list() and then nullable() mean both the whole list and each element may be null. For
      // example, Present(listOf("a", null)) writes ["a", null], and Present(null) writes null.
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, _v.texts)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CollaborativeTeldeDexInsertInput {
    error("Input type used in output position")
  }
}
