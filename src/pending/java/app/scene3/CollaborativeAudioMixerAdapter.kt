package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Reads a mixer object where every key is optional. An absent key leaves its property null and
 * nothing throws.
 */
public object CollaborativeAudioMixerAdapter : Invoker<CollaborativeAudioMixer> {
  public override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters,
      value: Any) = writeValue(writer, customScalarAdapters, value as
      CollaborativeAudioMixer)

  public override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CollaborativeAudioMixer {
    var music: Double? = null
    var video: Double? = null
    var voiceOverEnabled: Boolean? = null
    var voiceover: Double? = null
    while (true) {
      // The branch number is the position in fieldNames: 0 music, 1 video, 2 voiceOverEnabled, 3
      // voiceover. Any other result ends the loop.
      when (reader.selectName(fieldNames)) {
        0 -> music = ScalarAdapters.nonNullDoubleAdapter.execute(reader, customScalarAdapters)
        1 -> video = ScalarAdapters.nonNullDoubleAdapter.execute(reader, customScalarAdapters)
        2 -> voiceOverEnabled =
            ScalarAdapters.nonNullBooleanAdapter.execute(reader, customScalarAdapters)
        3 -> voiceover = ScalarAdapters.nonNullDoubleAdapter.execute(reader, customScalarAdapters)
        else -> break
      }
    }
    return CollaborativeAudioMixer(
      music = music,
      video = video,
      voiceOverEnabled = voiceOverEnabled,
      voiceover = voiceover
    )
  }

  // Public helper used by the parent Audiomixer entry adapter to embed
  // a CollaborativeAudioMixer inline.
  public fun writeValue(writer: JsonSink, customScalarAdapters: CustomScalarAdapters,
      value: CollaborativeAudioMixer) {
    // Writes exactly four pairs in fieldNames order. The caller writes __typename before them in
    // the same object.
    writer.name("music")
    ScalarAdapters.nonNullDoubleAdapter.dispatch(writer, customScalarAdapters, value.music)
    writer.name("video")
    ScalarAdapters.nonNullDoubleAdapter.dispatch(writer, customScalarAdapters, value.video)
    writer.name("voiceOverEnabled")
    ScalarAdapters.nonNullBooleanAdapter.dispatch(writer, customScalarAdapters,
        value.voiceOverEnabled)
    writer.name("voiceover")
    ScalarAdapters.nonNullDoubleAdapter.dispatch(writer, customScalarAdapters, value.voiceover)
  }

  /**
   * Positions here are the branch numbers in execute. Renumber those branches if this list is
   * reordered.
   */
  private val fieldNames = listOf("music", "video", "voiceOverEnabled", "voiceover")}
