package app.graphql.adapter



import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import app.collab.input.CollaborativeTransitionUpdateInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Update counterpart of TransitionInputAdapter. Each key is written only when its Optional is
 * Present, so an update with nothing Present emits no keys at all.
 */
object TransitionOptionalInputAdapter : Adapter<CollaborativeTransitionUpdateInput> {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollaborativeTransitionUpdateInput) { return write(writer, customScalarAdapters, value) }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeTransitionUpdateInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Each field has a plain key, an _inc key and an _unset key, except name, which has no _inc
   * form. transitionId and transitionId_inc share NullableIntAdapter, duration and duration_inc
   * share NullableDoubleAdapter, and every _unset key is a Boolean. Changing a field's type means
   * changing both of its value adapters.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollaborativeTransitionUpdateInput) {
    if (value.transitionId is Optional.Present<*>) {
      writer.name("transitionId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.transitionId.getOrThrow())
    }
    if (value.transitionId_inc is Optional.Present<*>) {
      writer.name("transitionId_inc")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.transitionId_inc.getOrThrow())
    }
    if (value.transitionId_unset is Optional.Present<*>) {
      writer.name("transitionId_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.transitionId_unset.getOrThrow())
    }
    if (value.duration is Optional.Present<*>) {
      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration.getOrThrow())
    }
    if (value.duration_inc is Optional.Present<*>) {
      writer.name("duration_inc")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration_inc.getOrThrow())
    }
    if (value.duration_unset is Optional.Present<*>) {
      writer.name("duration_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.duration_unset.getOrThrow())
    }
    if (value.name is Optional.Present<*>) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name.getOrThrow())
    }
    if (value.name_unset is Optional.Present<*>) {
      writer.name("name_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.name_unset.getOrThrow())
    }
  }
}
