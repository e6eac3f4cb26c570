/*
 * Converts the scene part of the virtual background update result between JSON and a typed value
 * holding one BsonObjectId. UpdateSceneVirtualBackgroundMutationDataAdapter calls it through
 * obj().nullable(), so braces and a JSON null are handled there. toJson delegates to write, so the
 * interface path and direct callers produce the same output.
 */
package app.collab.adapters

import app.collab.graphql.UpdateSceneVirtualBackgroundMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes the scene _id inside UpdateSceneVirtualBackgroundMutation.Data.
 */
internal object UpdateSceneVirtualBackgroundMutationSceneAdapter : Adapter<UpdateSceneVirtualBackgroundMutation.UpdateOneCollaborativeScene> {
  /**
   * Index 0 in this list is the branch that reads the id in fromJson.
   */
  private val RESPONSE_NAMES = listOf("_id")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, t: UpdateSceneVirtualBackgroundMutation.UpdateOneCollaborativeScene) {
    write(writer, customScalarAdapters, t)
  }


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneVirtualBackgroundMutation.UpdateOneCollaborativeScene {
    var id: BsonObjectId? = null
    // Loops until selectName stops matching, and a repeated _id keeps the last value.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If the object has no "_id", id!! throws NullPointerException.
    return UpdateSceneVirtualBackgroundMutation.UpdateOneCollaborativeScene(
        _id = id!!
    )
  }

  /**
   * Writes "_id", the one name fromJson matches.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneVirtualBackgroundMutation.UpdateOneCollaborativeScene) {
    writer.name("_id")
    ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
  }
}
