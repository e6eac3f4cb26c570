/*
 * Converts the project object inside the UpdateSceneTakesMutation response, which holds a single
 * _id field, between JSON and BsonObjectId, going through ScalarAdapters.objectIdAdapter in both
 * directions.
 */
package app.collab.adapters


import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.collab.graphql.UpdateSceneTakesMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes the _id of the project returned by UpdateSceneTakesMutation.
 * UpdateSceneTakesMutationDataAdapter uses it for updateOneCollaborativeProject.
 */
object CollaborativeProjectIdAdapter : Adapter<UpdateSceneTakesMutation.UpdateOneCollaborativeProject> {
  val RESPONSE_NAMES = listOf("_id")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneTakesMutation.UpdateOneCollaborativeProject) : Unit = write(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneTakesMutation.UpdateOneCollaborativeProject {
    var `id`: BsonObjectId? = null
    // If the _id key repeats, the last value read wins, because each match overwrites id.
    while(reader.selectName(RESPONSE_NAMES) == 0) {
      `id` = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
    }

    // The !! makes _id mandatory: when the object has no _id key, id stays null and construction
    // throws a NullPointerException instead of returning a partial object.
    return UpdateSceneTakesMutation.UpdateOneCollaborativeProject(
      _id = `id`!!
    )
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneTakesMutation.UpdateOneCollaborativeProject) {
    writer.name("_id")
    ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
  }
}
