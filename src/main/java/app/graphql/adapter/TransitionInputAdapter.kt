package app.graphql.adapter

import app.collab.input.CollaborativeTransitionInsertInput
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Serializes the insert input. Unlike the update variant, every key is written unconditionally, so
 * duration, name and transitionId always appear.
 */
object TransitionInputAdapter : Invoker<CollaborativeTransitionInsertInput> {
  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: CollaborativeTransitionInsertInput) { return write(writer, customScalarAdapters, value) }

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeTransitionInsertInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes bare name/value pairs; the caller opens and closes the surrounding object.
   */
  fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: CollaborativeTransitionInsertInput) {
    writer.name("duration")
    ScalarAdapters.doubleAdapter.dispatch(writer, customScalarAdapters, value.duration)
    writer.name("name")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.name)
    writer.name("transitionId")
    ScalarAdapters.intAdapter.dispatch(writer, customScalarAdapters, value.transitionId)
  }
}
