package app.collab.adapters


import app.graphql.ScalarAdapters
import app.collab.graphql.UpdateSelectedTransitionMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId

/**
 * Reads the updated scene's "_id" for the selected-transition result. UpdateSelectedTransitionMutationProjectAdapter does the
 * same for the project.
 */
object UpdateSelectedTransitionMutationSceneAdapter : Adapter<UpdateSelectedTransitionMutation.UpdateOneCollaborativeScene> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSelectedTransitionMutation.UpdateOneCollaborativeScene {
    var id: BsonObjectId? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException if "_id" never appeared.
    return UpdateSelectedTransitionMutation.UpdateOneCollaborativeScene(
      _id = id!!
    )
  }


  private val RESPONSE_NAMES = listOf("_id")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSelectedTransitionMutation.UpdateOneCollaborativeScene) {
    // The key matches RESPONSE_NAMES, so written output can be read back by fromJson.
    writer.name("_id")
    ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
  }
}
