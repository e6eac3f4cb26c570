package app.graphql.adapter

import app.collab.input.CollaborativeTransitionUpdateInput
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.Optional2
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Update counterpart of TransitionInputAdapter. Each key is written only when its Optional2 is
 * Present, so an update with nothing Present emits no keys at all.
 */
object TransitionOptionalInputAdapter : Invoker<CollaborativeTransitionUpdateInput> {
  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: CollaborativeTransitionUpdateInput) { return write(writer, customScalarAdapters, value) }

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeTransitionUpdateInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Each field has a plain key, an _inc key and an _unset key, except name, which has no _inc
   * form. transitionId and transitionId_inc share nonNullIntAdapter, duration and duration_inc
   * share nonNullDoubleAdapter, and every _unset key is a Boolean. Changing a field's type means
   * changing both of its value adapters.
   */
  fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: CollaborativeTransitionUpdateInput) {
    if (value.transitionId is Optional2.Present) {
      writer.name("transitionId")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullIntAdapter).write(writer, customScalarAdapters, value.transitionId)
    }
    if (value.transitionIdInc is Optional2.Present) {
      writer.name("transitionId_inc")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullIntAdapter).write(writer, customScalarAdapters, value.transitionIdInc)
    }
    if (value.transitionIdUnset is Optional2.Present) {
      writer.name("transitionId_unset")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.transitionIdUnset)
    }
    if (value.duration is Optional2.Present) {
      writer.name("duration")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullDoubleAdapter).write(writer, customScalarAdapters, value.duration)
    }
    if (value.durationInc is Optional2.Present) {
      writer.name("duration_inc")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullDoubleAdapter).write(writer, customScalarAdapters, value.durationInc)
    }
    if (value.durationUnset is Optional2.Present) {
      writer.name("duration_unset")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.durationUnset)
    }
    if (value.name is Optional2.Present) {
      writer.name("name")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullStringAdapter).write(writer, customScalarAdapters, value.name)
    }
    if (value.nameUnset is Optional2.Present) {
      writer.name("name_unset")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.nameUnset)
    }
  }
}
