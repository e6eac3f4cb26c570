package app.collab.adapters

import app.collab.graphql.UpdateOpenerCloserMutation
import app.collab.model.Invoker
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes the _id of the scene returned by UpdateOpenerCloserMutation, converting it
 * through ObjectIdAdapter.
 */
object ProjectIdRefAdapter3: Invoker {
  val RESPONSE_NAMES = listOf("_id")

  override fun dispatch(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: Any) : Unit = write(writer, customScalarAdapters, value as UpdateOpenerCloserMutation.UpdateOneCollaborativeScene)

  override fun execute(reader: JsonReader, customScalarAdapters: app.collab.model.CustomScalarAdapters): UpdateOpenerCloserMutation.UpdateOneCollaborativeScene {
    var `id`: BsonObjectId? = null
    while(reader.selectName(RESPONSE_NAMES) == 0) {
      `id` = ObjectIdAdapter.execute(reader, customScalarAdapters)
    }

    // If the _id key is missing, the !! throws NullPointerException. A repeated key keeps the last
    // value.
    return UpdateOpenerCloserMutation.UpdateOneCollaborativeScene(
      `id` = `id`!!
    )
  }

  fun write(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: UpdateOpenerCloserMutation.UpdateOneCollaborativeScene) {
    writer.name("_id")
    ObjectIdAdapter.dispatch(writer, customScalarAdapters, value.`id`)
  }
}
