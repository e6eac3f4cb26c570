/*
 * Maps SceneFragment.Transition between JSON and its model. The adapter pulls out __typename,
 * rewinds the reader and hands the entire object to CollaborativeTransitionFragmentAdapter. On
 * writing, it emits __typename before the fragment adapter's fields.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes SceneFragment.Transition: its __typename, then the fragment's fields from the same object. */
object SceneFragmentTransitionAdapter : Adapter<SceneFragment.Transition> {
  /**
   * The one name the first pass looks for; every other field is read by the fragment adapter after
   * the rewind.
   */
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SceneFragment.Transition {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start.
    reader.rewind()
    val collaborativeTransitionFragment = CollaborativeTransitionFragmentAdapter.fromJson(reader, customScalarAdapters)
    // __typename!! throws a NullPointerException when the scan ended without reading __typename.
    return SceneFragment.Transition(__typename = __typename!!, collaborativeTransitionFragment = collaborativeTransitionFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SceneFragment.Transition) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No beginObject or endObject here: the caller opens and closes the object around these names
    // and values.
    CollaborativeTransitionFragmentAdapter.toJson(writer, customScalarAdapters, value.collaborativeTransitionFragment)
  }
}
