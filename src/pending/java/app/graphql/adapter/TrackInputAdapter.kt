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

/**
 * Writes a CollaborativeAudioMixerUpdateInput. Every field is a nullable scalar, so no nested
 * object adapters are involved.
 */
object TrackInputAdapter : Adapter<CollaborativeAudioMixerUpdateInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CollaborativeAudioMixerUpdateInput
  ) {
    val _v = value
    // video, music and voiceover each have three keys: plain, _inc and _unset. Each key is written
    // on its own when Present. Nothing here stops more than one key from being sent for the same
    // field.
    if (_v.video is Optional.Present<*>) {
      writer.name("video")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.video)
    }
    if (_v.videoUnset is Optional.Present<*>) {
      writer.name("video_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.videoUnset)
    }
    if (_v.voiceOverEnabledUnset is Optional.Present<*>) {
      writer.name("voiceOverEnabled_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.voiceOverEnabledUnset)
    }
    if (_v.voiceoverUnset is Optional.Present<*>) {
      writer.name("voiceover_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.voiceoverUnset)
    }
    // voiceOverEnabled and voiceover are distinct keys that differ in case and type.
    // voiceOverEnabled is a boolean and voiceover is a double, so mixing them up changes the field
    // and fails on type.
    if (_v.voiceOverEnabled is Optional.Present<*>) {
      writer.name("voiceOverEnabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.voiceOverEnabled)
    }
    if (_v.voiceoverInc is Optional.Present<*>) {
      writer.name("voiceover_inc")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.voiceoverInc)
    }
    if (_v.musicInc is Optional.Present<*>) {
      writer.name("music_inc")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.musicInc)
    }
    if (_v.musicUnset is Optional.Present<*>) {
      writer.name("music_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, _v.musicUnset)
    }
    if (_v.music is Optional.Present<*>) {
      writer.name("music")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.music)
    }
    if (_v.videoInc is Optional.Present<*>) {
      writer.name("video_inc")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.videoInc)
    }
    if (_v.voiceover is Optional.Present<*>) {
      writer.name("voiceover")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, _v.voiceover)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CollaborativeAudioMixerUpdateInput {
    // Input types are never read back, so this throws IllegalStateException.
    error("Input type used in output position")
  }
}
