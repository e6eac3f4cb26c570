/*
 * Serializes the variables of UpdateAudioMixerMutation into an object the caller has opened:
 * partition as a string, audioMixer as a nested object and updatedAt as a date. Reading is
 * unsupported and fromJson always throws, so the adapter is used only to write.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.collab.graphql.UpdateAudioMixerMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import app.graphql.adapter.CollaborativeAudioMixerUpdateInputAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object UpdateAudioMixerMutationVariablesAdapter : Adapter<UpdateAudioMixerMutation> {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, t: UpdateAudioMixerMutation) {
    write(writer, customScalarAdapters, t)
  }


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAudioMixerMutation {
     throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes all three names on every call, in this order; audioMixer goes through obj() alone, with
   * no nullable(), so it is always written as an object.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAudioMixerMutation) {
    writer.name("partition")
    StringAdapter.toJson(writer, customScalarAdapters, value.partition)
    writer.name("audioMixer")
    // audioMixer goes through withNullability around CollaborativeAudioMixerUpdateInputAdapter, and updatedAt uses the
    // custom ScalarAdapters.dateAdapter.
    CollaborativeAudioMixerUpdateInputAdapter.obj().toJson(writer, customScalarAdapters, value.audioMixer)
    writer.name("updatedAt")
    ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
  }
}
