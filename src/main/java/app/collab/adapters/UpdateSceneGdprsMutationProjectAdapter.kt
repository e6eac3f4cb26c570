/*
 * Converts the project result of the GDPR update between JSON and a typed value holding one
 * BsonObjectId. UpdateSceneGdprsMutationDataAdapter reaches it through obj().nullable(), so the
 * object braces and any JSON null are handled there, and this code only sees the fields.
 */
package app.collab.adapters

import app.collab.graphql.UpdateSceneGdprsMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes the _id object that UpdateSceneGdprsMutation returns for
 * updateOneCollaborativeProject.
 */
internal object UpdateSceneGdprsMutationProjectAdapter : Adapter<UpdateSceneGdprsMutation.UpdateOneCollaborativeProject> {
  private val RESPONSE_NAMES = listOf("_id")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, t: UpdateSceneGdprsMutation.UpdateOneCollaborativeProject) {
    write(writer, customScalarAdapters, t)
  }


  /**
   * A selectName result of 0 reads one ObjectId through the shared scalar adapter. Any other
   * result stops the loop, and a repeated _id keeps the last value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneGdprsMutation.UpdateOneCollaborativeProject {
    var id: BsonObjectId? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If the response has no "_id", id!! throws NullPointerException.
    return UpdateSceneGdprsMutation.UpdateOneCollaborativeProject(
        _id = id!!
    )
  }

  /**
   * Emits no braces; the obj() wrapper in the caller adds them.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneGdprsMutation.UpdateOneCollaborativeProject) {
    writer.name("_id")
    ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
  }
}
