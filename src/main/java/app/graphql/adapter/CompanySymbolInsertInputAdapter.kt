/*
 * Serializes a company symbol insert into GraphQL input JSON. write emits eight required keys on
 * every call, using whatever values the non-null properties hold. It adds urlDetails only when
 * that Optional is Present, nesting it as an object through
 * CollaborativeUrlDetailInsertInputAdapter. Reading is not supported.
 */
package app.graphql.adapter



import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import app.collab.input.CompanySymbolInsertInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CompanySymbolInsertInputAdapter : Adapter<CompanySymbolInsertInput> {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompanySymbolInsertInput) { return write(writer, customScalarAdapters, value) }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompanySymbolInsertInput {
    throw IllegalStateException("Input type used in output position")
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompanySymbolInsertInput) {
    // DoubleAdapter and StringAdapter take non-null values, so these keys are never omitted and
    // never null; for example, an insert at startTime 0.0 still writes "startTime":0.0.
    writer.name("startTime")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.startTime)
    writer.name("width")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.width)
    writer.name("positionX")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.positionX)
    // obj() wraps the nested adapter with beginObject and endObject, because the nested write only
    // emits pairs. nullable() lets Present(null) come out as "urlDetails":null, and present()
    // unwraps the Optional.
    if (value.urlDetails is Optional.Present) {
      writer.name("urlDetails")
      // The nested value is written by CollaborativeUrlDetailInsertInputAdapter, so it carries that adapter's type
      // and url keys, and both are always present inside it. Changing CollaborativeUrlDetailInsertInputAdapter
      // changes this payload too.
      CollaborativeUrlDetailInsertInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.urlDetails)
    }
    writer.name("height")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("duration")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("positionY")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.positionY)
  }
}
