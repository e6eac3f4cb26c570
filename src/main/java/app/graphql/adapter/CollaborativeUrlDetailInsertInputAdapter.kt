/*
 * Turns a url detail insert input into the name/value pairs of a JSON object for a GraphQL
 * request. toJson forwards to write, which expects the caller to have opened the object and to
 * close it afterwards; obj() does that when CompanySymbolInsertInputAdapter nests this adapter.
 * fromJson always throws, since this input is never read back.
 */
package app.graphql.adapter



import com.apollographql.apollo3.api.StringAdapter
import app.collab.input.CollaborativeUrlDetailInsertInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes type and url unconditionally. CompanySymbolInsertInputAdapter also uses this adapter for its nested
 * urlDetails value, so changing these keys changes that payload as well.
 */
object CollaborativeUrlDetailInsertInputAdapter : Adapter<CollaborativeUrlDetailInsertInput> {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollaborativeUrlDetailInsertInput) { return write(writer, customScalarAdapters, value) }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeUrlDetailInsertInput {
    throw IllegalStateException("Input type used in output position")
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollaborativeUrlDetailInsertInput) {
    writer.name("type")
    // StringAdapter takes a non-null String, so both keys always carry a string value and neither
    // can be sent as null.
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
