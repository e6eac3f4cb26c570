/*
 * Writes the variables of UpdateSelectedTransitionMutation as JSON: partition, sceneId, an
 * optional selectedTransition, removeTransition and updatedAt, in that order. selectedTransition
 * is the only Optional variable, and it is written only when present. The other four fields are
 * always written. The id and the date go through the custom scalar adapters in ScalarAdapters.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import app.collab.graphql.UpdateSelectedTransitionMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import app.graphql.ScalarAdapters
import app.graphql.adapter.TransitionOptionalInputAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Input-only adapter for the selected-transition update. fromJson always throws
 * IllegalStateException.
 */
object UpdateSelectedTransitionMutationVariablesAdapter : Adapter<UpdateSelectedTransitionMutation> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSelectedTransitionMutation {
    error("Input type used in output position")
  }


  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSelectedTransitionMutation) {
    writer.name("partition")
    // partition is written as a plain string and is always present.
    StringAdapter.toJson(writer, customScalarAdapters, value.partition)

    writer.name("sceneId")
    // The scene id goes through objectIdAdapter rather than as a raw string.
    ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value.sceneId)

    // Only a present value is written; an absent one leaves the field out
    if (value.selectedTransition is Optional.Present<*>) {
      // For example, Optional.Present(null) still writes "selectedTransition": null, because
      // nullable() accepts null, while Optional.Absent writes no key at all.
      writer.name("selectedTransition")
      // asPresent is only reached for a value already checked to be Optional.Present.
      TransitionOptionalInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.selectedTransition.getOrNull())
    }

    writer.name("removeTransition")
    // removeTransition is always written, whether or not selectedTransition is present, so both
    // can reach the server together.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.removeTransition)

    writer.name("updatedAt")
    // The date adapter sets the JSON form of updatedAt.
    ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
  }
}
