/*
 * Converts the scene object inside the UpdateSceneTakesMutation response between JSON and its
 * Kotlin form. The object's only field, _id, goes through ScalarAdapters.objectIdAdapter both when
 * read and when written.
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
 * Reads and writes the _id of the scene returned by UpdateSceneTakesMutation.
 * UpdateSceneTakesMutationDataAdapter uses it for updateOneCollaborativeScene.
 */
object CollaborativeSceneIdAdapter : Adapter<UpdateSceneTakesMutation.UpdateOneCollaborativeScene> {
  val RESPONSE_NAMES = listOf("_id")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneTakesMutation.UpdateOneCollaborativeScene) : Unit = write(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneTakesMutation.UpdateOneCollaborativeScene {
    var `id`: BsonObjectId? = null
    // Reading stops at the first result from selectName other than index 0, and a repeated _id key
    // overwrites the earlier value.
    while(reader.selectName(RESPONSE_NAMES) == 0) {
      `id` = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
    }

    // Without an _id key, id is still null here and the !! throws a NullPointerException, so this
    // adapter never yields a scene without an id.
    return UpdateSceneTakesMutation.UpdateOneCollaborativeScene(
      _id = `id`!!
    )
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneTakesMutation.UpdateOneCollaborativeScene) {
    writer.name("_id")
    ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
  }
}
