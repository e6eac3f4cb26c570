/*
 * Converts the data of UpdateSceneGdprsMutation, which holds an optional scene result and an
 * optional project result, between JSON and its model. fromJson matches each name against
 * RESPONSE_NAMES and hands the value to the adapter for that index. Each adapter is wrapped in
 * obj() for the nested object and in nullable() for JSON null. write emits both names in the same
 * order, so its output reads back.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import app.collab.graphql.UpdateSceneGdprsMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes UpdateSceneGdprsMutation.Data. Scene results go through UpdateSceneGdprsMutationSceneAdapter and
 * project results through UpdateSceneGdprsMutationProjectAdapter.
 */
internal object UpdateSceneGdprsMutationDataAdapter : Adapter<UpdateSceneGdprsMutation.Data> {
  /**
   * The position of each name in this list is the branch taken in fromJson. Reordering it without
   * the when branches swaps the two fields.
   */
  private val RESPONSE_NAMES = listOf("updateOneCollaborativeScene", "updateOneCollaborativeProject")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, t: UpdateSceneGdprsMutation.Data) {
    write(writer, customScalarAdapters, t)
  }


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneGdprsMutation.Data {
    var updateOneCollaborativeScene: UpdateSceneGdprsMutation.UpdateOneCollaborativeScene? = null
    var updateOneCollaborativeProject: UpdateSceneGdprsMutation.UpdateOneCollaborativeProject? = null
    // Names may come in any order, since the matching index decides the field; the loop ends on
    // the first selectName result that is neither 0 nor 1.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> updateOneCollaborativeScene = UpdateSceneGdprsMutationSceneAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> updateOneCollaborativeProject = UpdateSceneGdprsMutationProjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Either field stays null when its name was absent or its value was JSON null, so callers
    // cannot tell those two cases apart from this result.
    return UpdateSceneGdprsMutation.Data(
        updateOneCollaborativeScene = updateOneCollaborativeScene,
        updateOneCollaborativeProject = updateOneCollaborativeProject
    )
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneGdprsMutation.Data) {
    writer.name("updateOneCollaborativeScene")
    UpdateSceneGdprsMutationSceneAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateOneCollaborativeScene)
    writer.name("updateOneCollaborativeProject")
    UpdateSceneGdprsMutationProjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateOneCollaborativeProject)
  }
}
