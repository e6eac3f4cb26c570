package app.graphql.adapter

import app.collab.input.CompanySymbolInsertInput
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.Optional2
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

object ClipInputAdapter3 : Invoker<CompanySymbolInsertInput> {
  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: CompanySymbolInsertInput) { return write(writer, customScalarAdapters, value) }

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompanySymbolInsertInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Every key except urlDetails is required and written unconditionally. urlDetails is left out
   * when Absent rather than sent as null.
   */
  fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: CompanySymbolInsertInput) {
    writer.name("startTime")
    ScalarAdapters.doubleAdapter.dispatch(writer, customScalarAdapters, value.startTime)
    writer.name("width")
    ScalarAdapters.doubleAdapter.dispatch(writer, customScalarAdapters, value.width)
    writer.name("positionX")
    ScalarAdapters.doubleAdapter.dispatch(writer, customScalarAdapters, value.positionX)
    if (value.urlDetails is Optional2.Present) {
      writer.name("urlDetails")
      // The nested value is written by MediaSourceInputAdapter, so it carries that adapter's type
      // and url keys, and both are always present inside it. Changing MediaSourceInputAdapter
      // changes this payload too.
      ScalarAdapters.asPresent(ScalarAdapters.asNonNull(ScalarAdapters.withNullability(MediaSourceInputAdapter))).write(writer, customScalarAdapters, value.urlDetails)
    }
    writer.name("height")
    ScalarAdapters.doubleAdapter.dispatch(writer, customScalarAdapters, value.height)
    writer.name("name")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.name)
    writer.name("duration")
    ScalarAdapters.doubleAdapter.dispatch(writer, customScalarAdapters, value.duration)
    writer.name("id")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.id)
    writer.name("positionY")
    ScalarAdapters.doubleAdapter.dispatch(writer, customScalarAdapters, value.positionY)
  }
}
