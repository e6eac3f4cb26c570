/*
 * Serializes the variables of UpdateAudioOverlaysMutation into a JSON object the caller has
 * already opened, and refuses to deserialize them. The partition is a plain string, the overlays
 * go out as an array of objects built by CollaborativeAudioClipUpdateInputAdapter, and updatedAt
 * is converted by the shared date scalar adapter.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import app.collab.graphql.UpdateAudioOverlaysMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import app.graphql.adapter.CollaborativeAudioClipUpdateInputAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Input-only adapter for the audio-overlay update variables. Reading always throws
 * IllegalStateException.
 */
object UpdateAudioOverlaysMutationVariablesAdapter : Adapter<UpdateAudioOverlaysMutation> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAudioOverlaysMutation {
    error("Input type used in output position")
  }


  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAudioOverlaysMutation) {
    // "partition", "audioOverlays" and "updatedAt" are always written, in this order.
    writer.name("partition")
    StringAdapter.toJson(writer, customScalarAdapters, value.partition)

    writer.name("audioOverlays")
    // obj() wraps each overlay in its own braces and list() writes the whole value as a JSON
    // array, keeping element order.
    CollaborativeAudioClipUpdateInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.audioOverlays)

    writer.name("updatedAt")
    ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
  }
}
