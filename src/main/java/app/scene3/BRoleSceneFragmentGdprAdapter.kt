/*
 * Converts one Gdpr entry of a scene between JSON and BRoleSceneFragment.Gdpr. It takes only
 * __typename itself and leaves every other field to CollaborativeSceneTakeFragmentAdapter, the
 * same fragment adapter that the Take and SelectedTake adapters use.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes BRoleSceneFragment.Gdpr: its __typename, then the fragment's fields from the same object. */
object BRoleSceneFragmentGdprAdapter : Adapter<BRoleSceneFragment.Gdpr> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BRoleSceneFragment.Gdpr {
    var __typename: String? = null
    // Only __typename is selected here; any other result ends the loop, and the rest of the object
    // is left for the fragment adapter.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start.
    reader.rewind()
    val collaborativeSceneTakeFragment = CollaborativeSceneTakeFragmentAdapter.fromJson(reader, customScalarAdapters)
    // If the object has no __typename, the variable stays null and !! throws NullPointerException.
    return BRoleSceneFragment.Gdpr(__typename = __typename!!, collaborativeSceneTakeFragment = collaborativeSceneTakeFragment)
  }

  /**
   * Writes __typename and then the fragment's fields into one flat object that the caller has
   * opened, which is the shape fromJson reads.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BRoleSceneFragment.Gdpr) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CollaborativeSceneTakeFragmentAdapter.toJson(writer, customScalarAdapters, value.collaborativeSceneTakeFragment)
  }
}
