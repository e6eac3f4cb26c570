package app.collab.adapters

import app.collab.graphql.UpdateProjectMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.scalars.objectIdAdapter
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes the _id object of UpdateProjectMutation.UpsertOneCollaborativeProject.
 */
internal object ProjectIdAdapter: Invoker {
  private val RESPONSE_NAMES = listOf("_id")

  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, t: Any?) {
    write(writer, customScalarAdapters, t as UpdateProjectMutation.UpsertOneCollaborativeProject)
  }


  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateProjectMutation.UpsertOneCollaborativeProject {
    var id: BsonObjectId? = null
    // Only "_id" is matched, and any other index ends the loop.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = objectIdAdapter.execute(reader, customScalarAdapters) as BsonObjectId
        else -> break@loop
      }
    }
    // A response with no "_id" makes id!! throw NullPointerException instead of returning a
    // partial object.
    return UpdateProjectMutation.UpsertOneCollaborativeProject(
        id = id!!
    )
  }

  fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateProjectMutation.UpsertOneCollaborativeProject) {
    writer.name("_id")
    objectIdAdapter.dispatch(writer, customScalarAdapters, value.id)
  }
}
