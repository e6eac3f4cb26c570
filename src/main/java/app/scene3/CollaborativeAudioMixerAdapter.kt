/*
 * Maps a flat JSON object to CollaborativeAudioMixer and back, with every field nullable. Reading
 * matches each name against the list by index, so key order in the input does not matter. Writing
 * always emits all four names in list order, nulls included.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes CollaborativeAudioMixer, one field per response name. */
object CollaborativeAudioMixerAdapter : Adapter<CollaborativeAudioMixer> {
  /**
   * The indices here line up with the when branches below, so reordering the list without
   * reordering the branches would swap fields.
   */
  private val RESPONSE_NAMES = listOf("music", "video", "voiceOverEnabled", "voiceover")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeAudioMixer {
    var music: Double? = null
    var video: Double? = null
    var voiceOverEnabled: Boolean? = null
    var voiceover: Double? = null
    // A field absent from the input stays null, so {"video":0.5,"music":1.0} yields music 1.0 and
    // video 0.5, with voiceOverEnabled and voiceover null. A repeated name keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> music = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> video = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> voiceOverEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> voiceover = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CollaborativeAudioMixer(music = music, video = video, voiceOverEnabled = voiceOverEnabled, voiceover = voiceover)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollaborativeAudioMixer) {
    writer.name("music")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.music)
    writer.name("video")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.video)
    writer.name("voiceOverEnabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.voiceOverEnabled)
    writer.name("voiceover")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.voiceover)
  }
}
