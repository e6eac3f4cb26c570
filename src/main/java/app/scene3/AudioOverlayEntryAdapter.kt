/*
 * Decodes one JSON object into ProjectFragment.AudioOverlay in two passes: a scan that picks out
 * __typename, then a rewind so CollaborativeAudioClipsFragmentAdapter reads the whole object for
 * its own fields. Encoding mirrors this, writing __typename and letting the fragment adapter add
 * its fields to the same object, which the caller must open and close.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes ProjectFragment.AudioOverlay: its __typename, then the fragment's fields from the same object. */
object AudioOverlayEntryAdapter : Adapter<ProjectFragment.AudioOverlay> {
  /**
   * With only __typename in this list, any selectName result other than 0 ends the scan.
   */
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectFragment.AudioOverlay {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start.
    reader.rewind()
    val collaborativeAudioClipsFragment = CollaborativeAudioClipsFragmentAdapter.fromJson(reader, customScalarAdapters)
    // The !! throws if the scan never found __typename.
    return ProjectFragment.AudioOverlay(__typename = __typename!!, collaborativeAudioClipsFragment = collaborativeAudioClipsFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectFragment.AudioOverlay) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CollaborativeAudioClipsFragmentAdapter.toJson(writer, customScalarAdapters, value.collaborativeAudioClipsFragment)
  }
}
