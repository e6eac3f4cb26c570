/*
 * Decodes one JSON object into ProjectFragment.Audiomixer by first scanning for __typename, then
 * rewinding so CollaborativeAudioMixerAdapter reads the same object's mixer fields from the start.
 * On write, __typename goes out first and the mixer adapter appends its four named values. Neither
 * direction opens or closes the object, so the caller must.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes ProjectFragment.Audiomixer: its __typename, then the fragment's fields from the same object. */
object AudiomixerEntryAdapter : Adapter<ProjectFragment.Audiomixer> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectFragment.Audiomixer {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start.
    reader.rewind()
    val collaborativeAudioMixer = CollaborativeAudioMixerAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename makes the !! throw rather than yield a partial value.
    return ProjectFragment.Audiomixer(__typename = __typename!!, collaborativeAudioMixer = collaborativeAudioMixer)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectFragment.Audiomixer) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CollaborativeAudioMixerAdapter.toJson(writer, customScalarAdapters, value.collaborativeAudioMixer)
  }
}
