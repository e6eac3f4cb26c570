/*
 * Converts the upserted project returned by UpdateProjectMutation, which carries only its object
 * id under "_id", between JSON and its model. fromJson collects the id with selectName and
 * ScalarAdapters.objectIdAdapter, while toJson delegates to write, which emits the same single
 * name.
 */
package app.collab.adapters

import app.collab.graphql.UpdateProjectMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId

internal object UpdateProjectMutationProjectAdapter : Adapter<UpdateProjectMutation.UpsertOneCollaborativeProject> {
  private val RESPONSE_NAMES = listOf("_id")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, t: UpdateProjectMutation.UpsertOneCollaborativeProject) {
    write(writer, customScalarAdapters, t)
  }


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateProjectMutation.UpsertOneCollaborativeProject {
    var id: BsonObjectId? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // No "_id" in the response leaves id null, and the !! below then throws a
    // NullPointerException.
    return UpdateProjectMutation.UpsertOneCollaborativeProject(
        _id = id!!
    )
  }

  /**
   * Emits only the name and value; the enclosing object's braces belong to whatever wraps this
   * adapter.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateProjectMutation.UpsertOneCollaborativeProject) {
    writer.name("_id")
    ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
  }
}
