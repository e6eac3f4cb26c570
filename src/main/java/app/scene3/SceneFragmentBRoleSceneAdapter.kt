/*
 * Turns one JSON object into SceneFragment.BRoleScene. A first pass keeps __typename, the reader
 * is rewound, and BRoleSceneFragmentAdapter reads every field again for the nested fragment value.
 * toJson writes __typename, then lets BRoleSceneFragmentAdapter write its fields into the same
 * object.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes SceneFragment.BRoleScene: its __typename, then the fragment's fields from the same object. */
object SceneFragmentBRoleSceneAdapter : Adapter<SceneFragment.BRoleScene> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SceneFragment.BRoleScene {
    var __typename: String? = null
    // Fields other than __typename are skipped in this pass; the loop stops when selectName
    // returns an index not in RESPONSE_NAMES.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start.
    reader.rewind()
    val bRoleSceneFragment = BRoleSceneFragmentAdapter.fromJson(reader, customScalarAdapters)
    // The !! throws when __typename was absent.
    return SceneFragment.BRoleScene(__typename = __typename!!, bRoleSceneFragment = bRoleSceneFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SceneFragment.BRoleScene) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    BRoleSceneFragmentAdapter.toJson(writer, customScalarAdapters, value.bRoleSceneFragment)
  }
}
