/*
 * Reads and writes the response data of UpdateScenePositionMutation, whose single optional field
 * is the updated scene. The scene object is delegated to SceneIdWrapperAdapter, with obj()
 * handling the nested JSON object and nullable() letting a JSON null stand for no scene.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import app.collab.graphql.UpdateScenePositionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateScenePositionMutationDataAdapter: Adapter<UpdateScenePositionMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateScenePositionMutation.Data {
        var updateOneCollaborativeScene: UpdateScenePositionMutation.UpdateOneCollaborativeScene? = null

        while (true) {
            // selectName returns 0 for updateOneCollaborativeScene; any other result ends the
            // loop. If the key never appears, the field stays null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> updateOneCollaborativeScene = SceneIdWrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return UpdateScenePositionMutation.Data(
            updateOneCollaborativeScene = updateOneCollaborativeScene
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateScenePositionMutation.Data) {
        writer.name("updateOneCollaborativeScene")
        // A null scene is written as a JSON null, so the key is always present in the output.
        SceneIdWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateOneCollaborativeScene)
    }

    private val RESPONSE_NAMES = listOf("updateOneCollaborativeScene")
}
