/*
 * Wraps another Apollo adapter so that a JSON null reads as Optional.Absent and Absent writes back
 * as null. Reading checks for a null token before it hands off to the wrapped adapter, and writing
 * hands off only for Optional.Present.
 */
package app.collab.model


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * [Adapter] that wraps an [Optional] value
 */
class NullableAdapter<T> constructor(private val wrappedAdapter: Adapter<T>) :
  Adapter<Optional<T>> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Optional<T>
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Optional<T> {
    return if (reader.peek() === JsonReader.Token.NULL) {
      // The null token must be consumed so the reader moves past it before the caller reads the
      // next field.
      reader.skipValue()
      Optional.Absent
    } else {
      val value = wrappedAdapter.fromJson(reader, customScalarAdapters)
      Optional.Present(value)
    }
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Optional<T>
  ) {
    // Absent is written as an explicit JSON null rather than left out, so Absent comes back as
    // Absent when read again.
    if (value is Optional.Present) {
      wrappedAdapter.toJson(writer, customScalarAdapters, value.value)
    } else {
      writer.nullValue()
    }
  }
}
