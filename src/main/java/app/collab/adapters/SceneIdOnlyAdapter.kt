package app.collab.adapters

import app.collab.graphql.UpdateSceneGdprsMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.scalars.objectIdAdapter
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes the _id object that UpdateSceneGdprsMutation returns for
 * updateOneCollaborativeProject.
 */
internal object SceneIdOnlyAdapter: Invoker {
  private val RESPONSE_NAMES = listOf("_id")

  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, t: Any?) {
    write(writer, customScalarAdapters, t as UpdateSceneGdprsMutation.UpdateOneCollaborativeProject)
  }


  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneGdprsMutation.UpdateOneCollaborativeProject {
    var id: BsonObjectId? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The result is cast to BsonObjectId, so any other type from objectIdAdapter throws here.
        0 -> id = objectIdAdapter.execute(reader, customScalarAdapters) as BsonObjectId
        else -> break@loop
      }
    }
    // If the response has no "_id", id!! throws NullPointerException.
    return UpdateSceneGdprsMutation.UpdateOneCollaborativeProject(
        id = id!!
    )
  }

  fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneGdprsMutation.UpdateOneCollaborativeProject) {
    writer.name("_id")
    objectIdAdapter.dispatch(writer, customScalarAdapters, value.id)
  }
}
