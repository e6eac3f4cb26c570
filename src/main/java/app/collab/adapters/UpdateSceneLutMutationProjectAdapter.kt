/*
 * Converts the project part of the LUT update result. UpdateSceneLutMutationDataAdapter calls it
 * through obj().nullable(), which supplies the surrounding braces and handles a null project.
 * fromJson loops over matched names, and toJson writes the same single key back, so output from
 * one can be read by the other.
 */
package app.collab.adapters


import app.collab.graphql.UpdateSceneLutMutation
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes only the "_id" of the project that UpdateSceneLutMutation returns.
 */
object UpdateSceneLutMutationProjectAdapter : Adapter<UpdateSceneLutMutation.UpdateOneCollaborativeProject> {
  private val FIELD_NAMES = listOf<String>(
    "_id"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateSceneLutMutation.UpdateOneCollaborativeProject {
    var id: BsonObjectId? = null
    while(true) {
      // Index 0 is the only match. Any other result ends the loop, and a later _id replaces an
      // earlier one.
      when(reader.selectName(FIELD_NAMES)) {
        0 -> id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The id is required here. If "_id" was never read, the !! throws NullPointerException.
    return UpdateSceneLutMutation.UpdateOneCollaborativeProject(
      _id = id!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateSceneLutMutation.UpdateOneCollaborativeProject,
  ) {
    writer.name("_id")
    ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
  }
}
