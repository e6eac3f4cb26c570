package app.collab.adapters

import app.collab.graphql.UpdateSceneVirtualBackgroundMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.scalars.objectIdAdapter
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes the project _id inside UpdateSceneVirtualBackgroundMutation.Data.
 */
internal object CollaborativeIdAdapter: Invoker {
  private val RESPONSE_NAMES = listOf("_id")

  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, t: Any?) {
    write(writer, customScalarAdapters, t as UpdateSceneVirtualBackgroundMutation.UpdateOneCollaborativeProject)
  }


  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneVirtualBackgroundMutation.UpdateOneCollaborativeProject {
    var id: BsonObjectId? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The result is cast to BsonObjectId, so any other type from objectIdAdapter throws here.
        0 -> id = objectIdAdapter.execute(reader, customScalarAdapters) as BsonObjectId
        else -> break@loop
      }
    }
    // If the object has no "_id", id!! throws NullPointerException.
    return UpdateSceneVirtualBackgroundMutation.UpdateOneCollaborativeProject(
        id = id!!
    )
  }

  /**
   * Writes "_id", the one name execute matches.
   */
  fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneVirtualBackgroundMutation.UpdateOneCollaborativeProject) {
    writer.name("_id")
    objectIdAdapter.dispatch(writer, customScalarAdapters, value.id)
  }
}
