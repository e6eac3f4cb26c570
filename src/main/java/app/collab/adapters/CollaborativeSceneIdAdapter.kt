package app.collab.adapters

import app.collab.graphql.UpdateSceneTakesMutation
import app.collab.model.Invoker
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes the _id of the scene returned by UpdateSceneTakesMutation.
 * UpdateCollaborativeDataAdapter2 uses it for updateOneCollaborativeScene.
 */
object CollaborativeSceneIdAdapter: Invoker {
  val RESPONSE_NAMES = listOf("_id")

  override fun dispatch(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: Any) : Unit = write(writer, customScalarAdapters, value as UpdateSceneTakesMutation.UpdateOneCollaborativeScene)

  override fun execute(reader: JsonReader, customScalarAdapters: app.collab.model.CustomScalarAdapters): UpdateSceneTakesMutation.UpdateOneCollaborativeScene {
    var `id`: BsonObjectId? = null
    while(reader.selectName(RESPONSE_NAMES) == 0) {
      `id` = ObjectIdAdapter.execute(reader, customScalarAdapters)
    }

    // If the _id key is missing, the !! throws NullPointerException. A repeated key keeps the last
    // value.
    return UpdateSceneTakesMutation.UpdateOneCollaborativeScene(
      `id` = `id`!!
    )
  }

  fun write(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: UpdateSceneTakesMutation.UpdateOneCollaborativeScene) {
    writer.name("_id")
    ObjectIdAdapter.dispatch(writer, customScalarAdapters, value.`id`)
  }
}
