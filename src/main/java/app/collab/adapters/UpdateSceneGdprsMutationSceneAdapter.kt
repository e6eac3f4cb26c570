/*
 * Maps the scene result of the GDPR update to and from its single ObjectId field, and is used by
 * UpdateSceneGdprsMutationDataAdapter through obj().nullable(). Unlike the project adapter, toJson
 * writes the field directly instead of going through a write helper.
 */
package app.collab.adapters


import app.graphql.ScalarAdapters
import app.collab.graphql.UpdateSceneGdprsMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId

/**
 * Parses only the "_id" of the updated scene, as a BsonObjectId.
 */
object UpdateSceneGdprsMutationSceneAdapter : Adapter<UpdateSceneGdprsMutation.UpdateOneCollaborativeScene> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneGdprsMutation.UpdateOneCollaborativeScene {
    var id: BsonObjectId? = null
    // Stops at the first selectName result other than 0, and a repeated _id overwrites the earlier
    // one.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException if the loop ended before "_id" was read.
    return UpdateSceneGdprsMutation.UpdateOneCollaborativeScene(
      _id = id!!
    )
  }

  /**
   * Declared below fromJson, but object initialization sets it before fromJson can run.
   */
  private val RESPONSE_NAMES = listOf("_id")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneGdprsMutation.UpdateOneCollaborativeScene) {
    writer.name("_id")
    ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
  }
}
