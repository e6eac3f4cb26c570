package app.collab.adapters


import app.graphql.ScalarAdapters
import app.collab.graphql.UpdateAudioOverlaysMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId

/**
 * Reads the updated project's "_id" into a property named objectId.
 */
object ProjectPartitionIdAdapter : Adapter<UpdateAudioOverlaysMutation.Project> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAudioOverlaysMutation.Project {
    var objectId: BsonObjectId? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> objectId = scalars.ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException if "_id" was not read before the loop ended.
    return UpdateAudioOverlaysMutation.Project(
      objectId = objectId!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) = toJson(writer, customScalarAdapters, value as UpdateAudioOverlaysMutation.Project)

  private val RESPONSE_NAMES = listOf("_id")
  fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAudioOverlaysMutation.Project) {
    // The key is "_id", matching RESPONSE_NAMES, not the property name.
    writer.name("_id")
    scalars.ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value.objectId)
  }
}
