package app.graphql.adapter

import app.collab.input.CollaborativeUrlDetailUpdateInput
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.Optional2
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Update form of the url detail. Only Present fields are emitted, so if none are Present nothing
 * is written and the caller's object stays empty. type and url can each be set or cleared through
 * the matching _unset Boolean, and neither has an _inc key.
 */
object MediaSourceOptionalInputAdapter : Invoker<CollaborativeUrlDetailUpdateInput> {
  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: CollaborativeUrlDetailUpdateInput) { return write(writer, customScalarAdapters, value) }

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeUrlDetailUpdateInput {
    throw IllegalStateException("Input type used in output position")
  }

  fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: CollaborativeUrlDetailUpdateInput) {
    if (value.type is Optional2.Present) {
      writer.name("type")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullStringAdapter).write(writer, customScalarAdapters, value.type)
    }
    if (value.typeUnset is Optional2.Present) {
      writer.name("type_unset")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.typeUnset)
    }
    if (value.url is Optional2.Present) {
      writer.name("url")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullStringAdapter).write(writer, customScalarAdapters, value.url)
    }
    if (value.urlUnset is Optional2.Present) {
      writer.name("url_unset")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.urlUnset)
    }
  }
}
