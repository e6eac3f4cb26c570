/*
 * Serializes a transition insert into GraphQL input JSON: toJson forwards to write, which always
 * emits duration, name and transitionId, in that order, with no Optional handling. Reading is not
 * supported.
 */
package app.graphql.adapter



import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.collab.input.CollaborativeTransitionInsertInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TransitionInputAdapter : Adapter<CollaborativeTransitionInsertInput> {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollaborativeTransitionInsertInput) { return write(writer, customScalarAdapters, value) }

  /**
   * Any call throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeTransitionInsertInput {
    throw IllegalStateException("Input type used in output position")
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollaborativeTransitionInsertInput) {
    writer.name("duration")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    // transitionId goes through IntAdapter, so it is written as a JSON integer, e.g. 3 rather than
    // 3.0, while duration is a Double.
    writer.name("transitionId")
    IntAdapter.toJson(writer, customScalarAdapters, value.transitionId)
  }
}
