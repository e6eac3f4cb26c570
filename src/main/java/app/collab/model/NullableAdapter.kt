package app.collab.model

import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * [Invoker] that wraps an [Optional2] value
 */
class NullableAdapter<T> constructor(private val wrappedAdapter: Invoker<T>) :
  Invoker<Optional2<T>> {
  override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    value: Optional2<T>
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Optional2<T> {
    // A JSON null is consumed with skipValue so the reader moves past it. It maps to Absent rather
    // than to a null value.
    return if (reader.peek() === JsonReader.Token.NULL) {
      reader.skipValue()
      Optional2.Absent
    } else {
      // Any other token is read by the wrapped adapter and wrapped in Present.
      val value = wrappedAdapter.execute(reader, customScalarAdapters)
      Optional2.Present(value)
    }
  }

  fun writeValue(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    value: Optional2<T>
  ) {
    if (value is Optional2.Present) {
      // A Present value is written by the wrapped adapter.
      wrappedAdapter.dispatch(writer, customScalarAdapters, value.value)
    } else {
      writer.beginArray()
    }
  }
}
