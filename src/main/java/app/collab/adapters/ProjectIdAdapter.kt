/*
 * Handles the project object in the UpdateOpenerCloserMutation response, mapping its only JSON
 * field, _id, to the UpdateOneCollaborativeProject _id property and back.
 */
package app.collab.adapters


import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.collab.graphql.UpdateOpenerCloserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes the _id of the project returned by UpdateOpenerCloserMutation, converting it
 * through ScalarAdapters.objectIdAdapter in both directions.
 */
object ProjectIdAdapter : Adapter<UpdateOpenerCloserMutation.UpdateOneCollaborativeProject> {
  val RESPONSE_NAMES = listOf("_id")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateOpenerCloserMutation.UpdateOneCollaborativeProject) : Unit = write(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateOpenerCloserMutation.UpdateOneCollaborativeProject {
    var `id`: BsonObjectId? = null
    // selectName returning 0 means the next key is _id. The loop exits on any other result, and if
    // _id occurs more than once only the last value survives.
    while(reader.selectName(RESPONSE_NAMES) == 0) {
      `id` = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
    }

    // A missing _id leaves id null, so the !! fails with a NullPointerException that propagates
    // out of fromJson.
    return UpdateOpenerCloserMutation.UpdateOneCollaborativeProject(
      _id = `id`!!
    )
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateOpenerCloserMutation.UpdateOneCollaborativeProject) {
    writer.name("_id")
    ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
  }
}
