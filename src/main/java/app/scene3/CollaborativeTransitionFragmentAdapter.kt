/*
 * Converts CollaborativeTransitionFragment to and from JSON. fromJson walks the response keys,
 * hands each value to Apollo's built-in scalar adapters and then builds the fragment. toJson
 * writes the three fields in a fixed order into an object that the caller has already opened.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes CollaborativeTransitionFragment, one field per response name. */
object CollaborativeTransitionFragmentAdapter : Adapter<CollaborativeTransitionFragment> {
  /**
   * The index order here must match the branches in fromJson.
   */
  private val RESPONSE_NAMES = listOf("duration", "name", "transitionId")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeTransitionFragment {
    var duration: Double? = null
    var name: String? = null
    var transitionId: Int? = null
    while (true) {
      // Returns the index of the matched key in RESPONSE_NAMES; any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> duration = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> transitionId = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A field that never appeared leaves its local null, so !! throws NullPointerException instead
    // of building a partial fragment.
    return CollaborativeTransitionFragment(duration = duration!!, name = name!!, transitionId = transitionId!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollaborativeTransitionFragment) {
    writer.name("duration")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("transitionId")
    IntAdapter.toJson(writer, customScalarAdapters, value.transitionId)
  }
}
