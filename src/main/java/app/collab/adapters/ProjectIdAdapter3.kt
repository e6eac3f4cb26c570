package app.collab.adapters

import app.collab.graphql.UpdateSceneGdprsMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import org.mongodb.kbson.BsonObjectId

/**
 * Parses only the "_id" of the updated scene, as a BsonObjectId.
 */
object ProjectIdAdapter3 : Invoker<UpdateSceneGdprsMutation.UpdateOneCollaborativeScene> {

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneGdprsMutation.UpdateOneCollaborativeScene {
    var id: BsonObjectId? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = scalars.ScalarAdapters.objectIdAdapter.execute(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException if the loop ended before "_id" was read.
    return UpdateSceneGdprsMutation.UpdateOneCollaborativeScene(
      id = id!!
    )
  }

  /**
   * The cast throws ClassCastException for a value of any other type.
   */
  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any) = toJson(writer, customScalarAdapters, value as UpdateSceneGdprsMutation.UpdateOneCollaborativeScene)

  private val RESPONSE_NAMES = listOf("_id")
  fun toJson(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneGdprsMutation.UpdateOneCollaborativeScene) {
    writer.name("_id")
    scalars.ScalarAdapters.objectIdAdapter.dispatch(writer, customScalarAdapters, value.id)
  }
}
