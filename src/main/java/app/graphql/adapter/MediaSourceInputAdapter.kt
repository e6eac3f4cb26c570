package app.graphql.adapter

import app.collab.input.CollaborativeUrlDetailInsertInput
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Writes type and url unconditionally. ClipInputAdapter3 also uses this adapter for its nested
 * urlDetails value, so changing these keys changes that payload as well.
 */
object MediaSourceInputAdapter : Invoker<CollaborativeUrlDetailInsertInput> {
  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: CollaborativeUrlDetailInsertInput) { return write(writer, customScalarAdapters, value) }

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeUrlDetailInsertInput {
    throw IllegalStateException("Input type used in output position")
  }

  fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: CollaborativeUrlDetailInsertInput) {
    writer.name("type")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.type)
    writer.name("url")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.url)
  }
}
