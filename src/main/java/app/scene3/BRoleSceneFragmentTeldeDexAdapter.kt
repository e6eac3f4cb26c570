/*
 * Converts one lowerThirds entry of a scene between JSON and BRoleSceneFragment.TeldeDex. Only
 * __typename is read directly; after the rewind, CollaborativeTeldeDexFragmentAdapter reads the
 * same object for its fields. The parent list reads each element with obj(true), whose buffering
 * makes the rewind possible.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes BRoleSceneFragment.TeldeDex: its __typename, then the fragment's fields from the same object. */
object BRoleSceneFragmentTeldeDexAdapter : Adapter<BRoleSceneFragment.TeldeDex> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BRoleSceneFragment.TeldeDex {
    var __typename: String? = null
    // Picks out __typename; any other selectName result breaks the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start.
    reader.rewind()
    val collaborativeTeldeDexFragment = CollaborativeTeldeDexFragmentAdapter.fromJson(reader, customScalarAdapters)
    // A lowerThirds element without __typename throws NullPointerException at the !!.
    return BRoleSceneFragment.TeldeDex(__typename = __typename!!, collaborativeTeldeDexFragment = collaborativeTeldeDexFragment)
  }

  /**
   * The fragment's fields follow __typename in the same flat object, mirroring the read path.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BRoleSceneFragment.TeldeDex) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CollaborativeTeldeDexFragmentAdapter.toJson(writer, customScalarAdapters, value.collaborativeTeldeDexFragment)
  }
}
