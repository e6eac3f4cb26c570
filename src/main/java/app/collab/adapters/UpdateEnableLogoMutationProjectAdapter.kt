/*
 * Converts the project reference in the UpdateEnableLogoMutation reply between JSON and the model,
 * keeping only its ObjectId. fromJson scans the names the reader reports and toJson emits the
 * single field. UpdateEnableLogoMutationDataAdapter reaches both through obj().nullable().
 */
package app.collab.adapters


import app.collab.graphql.UpdateEnableLogoMutation
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes only the "_id" of the project that UpdateEnableLogoMutation returns.
 */
object UpdateEnableLogoMutationProjectAdapter : Adapter<UpdateEnableLogoMutation.UpdateOneCollaborativeProject> {
  /**
   * selectName returns a position in this list, so "_id" is branch 0 in fromJson.
   */
  private val FIELD_NAMES = listOf<String>(
    "_id"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateEnableLogoMutation.UpdateOneCollaborativeProject {
    var objectId: BsonObjectId? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        // A repeated "_id" overwrites the earlier value, so the last one wins.
        0 -> objectId = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The id is mandatory. If "_id" never appeared before the loop ended, the !! throws
    // NullPointerException.
    return UpdateEnableLogoMutation.UpdateOneCollaborativeProject(
      _id = objectId!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateEnableLogoMutation.UpdateOneCollaborativeProject,
  ) {
    // No beginObject here, because the obj() wrapper in the data adapter opens and closes the
    // braces around this name.
    writer.name("_id")
    ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
  }
}
