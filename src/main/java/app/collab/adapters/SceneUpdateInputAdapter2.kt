package app.collab.adapters

import app.collab.graphql.UpdateSelectedTransitionMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.Optional2
import model.ScalarAdapters
import app.graphql.adapter.TransitionOptionalInputAdapter
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Input-only adapter for the selected-transition update. execute always throws
 * IllegalStateException.
 */
object SceneUpdateInputAdapter2 : Invoker<UpdateSelectedTransitionMutation> {

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSelectedTransitionMutation {
    error("Input type used in output position")
  }

  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any) = toJson(writer, customScalarAdapters, value as UpdateSelectedTransitionMutation)

  fun toJson(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateSelectedTransitionMutation) {
    writer.name("partition")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.partition)

    writer.name("sceneId")
    scalars.ScalarAdapters.objectIdAdapter.dispatch(writer, customScalarAdapters, value.sceneId)

    // Only a present value is written; an absent one leaves the field out
    if (value.selectedTransition is Optional2.Present) {
      writer.name("selectedTransition")
      // asPresent is only reached for a value already checked to be Optional2.Present.
      ScalarAdapters.asPresent(ScalarAdapters.asNonNull(
        ScalarAdapters.withNullability(TransitionOptionalInputAdapter))
      ).toJson(writer, customScalarAdapters, value.selectedTransition)
    }

    // removeTransition is always written, whether or not selectedTransition was.
    writer.name("removeTransition")
    ScalarAdapters.booleanAdapter.dispatch(writer, customScalarAdapters, value.removeTransition)

    writer.name("updatedAt")
    scalars.ScalarAdapters.dateAdapter.dispatch(writer, customScalarAdapters, value.updatedAt)
  }
}
