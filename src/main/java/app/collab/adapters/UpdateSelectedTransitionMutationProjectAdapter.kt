/*
 * Reads and writes the updated project of UpdateSelectedTransitionMutation as an object with one
 * required "_id". Both directions go through ScalarAdapters.objectIdAdapter, so the id stays a
 * BsonObjectId in Kotlin.
 */
package app.collab.adapters


import app.graphql.ScalarAdapters
import app.collab.graphql.UpdateSelectedTransitionMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId

object UpdateSelectedTransitionMutationProjectAdapter : Adapter<UpdateSelectedTransitionMutation.UpdateOneCollaborativeProject> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSelectedTransitionMutation.UpdateOneCollaborativeProject {
    var id: BsonObjectId? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The custom scalar adapter parses the id value into a BsonObjectId.
        0 -> id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id!! throws NullPointerException when the object has no "_id" key.
    return UpdateSelectedTransitionMutation.UpdateOneCollaborativeProject(
      _id = id!!
    )
  }


  /**
   * Single entry, index 0, matched by selectName.
   */
  private val RESPONSE_NAMES = listOf("_id")

  /**
   * Writes the same single key that fromJson looks for, so the two sides stay symmetric.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSelectedTransitionMutation.UpdateOneCollaborativeProject) {
    writer.name("_id")
    // Written with the same scalar adapter used for reading.
    ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
  }
}
