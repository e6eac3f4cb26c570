/*
 * Reads and writes the Data of UpdateSceneLutMutation, which carries two independent results: the
 * updated scene and the updated project. Each result is delegated to its own adapter wrapped in
 * obj() and nullable(), so either one may be null or missing. The key order in RESPONSE_NAMES ties
 * each selectName index to a branch in fromJson.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import app.collab.graphql.UpdateSceneLutMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateSceneLutMutationDataAdapter : Adapter<UpdateSceneLutMutation.Data> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneLutMutation.Data {
    var updateOneCollaborativeScene: UpdateSceneLutMutation.UpdateOneCollaborativeScene? = null
    var updateOneCollaborativeProject: UpdateSceneLutMutation.UpdateOneCollaborativeProject? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Index 0 is the scene result, parsed by SceneIdRefAdapter as a nullable object.
        0 -> updateOneCollaborativeScene = SceneIdRefAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

        // Index 1 is the project result, and a JSON null here leaves the field null.
        1 -> updateOneCollaborativeProject = UpdateSceneLutMutationProjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    // Neither field uses !!, so a response with only one of the two keys still produces Data, with
    // the other field null.
    return UpdateSceneLutMutation.Data(
      updateOneCollaborativeScene = updateOneCollaborativeScene,
      updateOneCollaborativeProject = updateOneCollaborativeProject
    )
  }


  /**
   * Index 0 is the scene and index 1 is the project, and swapping them would feed each object to
   * the wrong adapter.
   */
  private val RESPONSE_NAMES = listOf("updateOneCollaborativeScene", "updateOneCollaborativeProject")
  /**
   * The keys written here must equal RESPONSE_NAMES so fromJson can read this output back.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneLutMutation.Data) {
    writer.name("updateOneCollaborativeScene")
    // A null scene is written as JSON null under its key, so the key is always present in the
    // output.
    SceneIdRefAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateOneCollaborativeScene)
    writer.name("updateOneCollaborativeProject")
    // The project is written the same way, and both keys appear in the output even when both
    // values are null.
    UpdateSceneLutMutationProjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateOneCollaborativeProject)
  }
}
