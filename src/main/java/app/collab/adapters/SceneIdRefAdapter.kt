/*
 * Reads and writes the object returned under updateOneCollaborativeScene by
 * UpdateSceneLutMutation. That object carries only _id, which is converted to and from a
 * BsonObjectId through ScalarAdapters.objectIdAdapter.
 */
package app.collab.adapters


import app.collab.graphql.UpdateSceneLutMutation
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId

object SceneIdRefAdapter : Adapter<UpdateSceneLutMutation.UpdateOneCollaborativeScene> {
  private val FIELD_NAMES = listOf<String>(
    "_id"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateSceneLutMutation.UpdateOneCollaborativeScene {
    var id: BsonObjectId? = null
    // The loop keeps reading while selectName matches _id at index 0, and stops at any other
    // result.
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! makes _id mandatory: JSON without it fails here with NullPointerException instead of
    // producing an object.
    return UpdateSceneLutMutation.UpdateOneCollaborativeScene(
      _id = id!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateSceneLutMutation.UpdateOneCollaborativeScene,
  ) {
    writer.name("_id")
    ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
  }
}
