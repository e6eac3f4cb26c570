/*
 * Turns one JSON object into ProjectFragment.Closer: a first pass takes __typename, a rewind
 * restarts the object, and SceneFragmentAdapter then builds the scene fragment from it. Writing
 * emits __typename and hands the rest to SceneFragmentAdapter inside the object the caller has
 * opened.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes ProjectFragment.Closer: its __typename, then the fragment's fields from the same object. */
object CloserEntryAdapter : Adapter<ProjectFragment.Closer> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectFragment.Closer {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start.
    reader.rewind()
    // This must come after the rewind, because the scan above has already consumed entries the
    // fragment may need.
    val sceneFragment = SceneFragmentAdapter.fromJson(reader, customScalarAdapters)
    // Throws if __typename was absent.
    return ProjectFragment.Closer(__typename = __typename!!, sceneFragment = sceneFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectFragment.Closer) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    SceneFragmentAdapter.toJson(writer, customScalarAdapters, value.sceneFragment)
  }
}
