/*
 * Turns a CollaborativeAudioMixerUpdateInput into GraphQL variables JSON, emitting a key only for
 * fields wrapped in Optional.Present and skipping Absent ones. Doubles go through
 * NullableDoubleAdapter and flags through NullableBooleanAdapter. So Present(null) becomes a JSON
 * null rather than a missing key. Keys come out in the order of the checks below. Parsing is not
 * supported.
 */
package app.graphql.adapter

import app.collab.input.CollaborativeAudioMixerUpdateInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object CollaborativeAudioMixerUpdateInputAdapter : Adapter<CollaborativeAudioMixerUpdateInput> {
  /**
   * Writes only name/value pairs, into an object the caller has already opened on the writer.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CollaborativeAudioMixerUpdateInput
  ) {
    val _v = value
    // For example, video = Present(0.8) with music = Absent gives "video": 0.8 and no music key.
    // The number passes through unchanged, with no range check.
    if (_v.video is Optional.Present<*>) {
      writer.name("video")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.video.getOrThrow())
    }
    if (_v.video_unset is Optional.Present<*>) {
      writer.name("video_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.video_unset.getOrThrow())
    }
    if (_v.voiceOverEnabled_unset is Optional.Present<*>) {
      writer.name("voiceOverEnabled_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.voiceOverEnabled_unset.getOrThrow())
    }
    if (_v.voiceover_unset is Optional.Present<*>) {
      writer.name("voiceover_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.voiceover_unset.getOrThrow())
    }
    if (_v.voiceOverEnabled is Optional.Present<*>) {
      writer.name("voiceOverEnabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.voiceOverEnabled.getOrThrow())
    }
    // voiceover, voiceover_inc and voiceover_unset are independent checks, so any mix of them can
    // be written in the same call.
    if (_v.voiceover_inc is Optional.Present<*>) {
      writer.name("voiceover_inc")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.voiceover_inc.getOrThrow())
    }
    if (_v.music_inc is Optional.Present<*>) {
      writer.name("music_inc")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.music_inc.getOrThrow())
    }
    if (_v.music_unset is Optional.Present<*>) {
      writer.name("music_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, _v.music_unset.getOrThrow())
    }
    if (_v.music is Optional.Present<*>) {
      writer.name("music")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.music.getOrThrow())
    }
    if (_v.video_inc is Optional.Present<*>) {
      writer.name("video_inc")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.video_inc.getOrThrow())
    }
    if (_v.voiceover is Optional.Present<*>) {
      writer.name("voiceover")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, _v.voiceover.getOrThrow())
    }
  }

  /**
   * Throws IllegalStateException on every call: a mixer update input can be written but never
   * read.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CollaborativeAudioMixerUpdateInput {
    error("Input type used in output position")
  }
}
