/*
 * Maps UpdateSceneOverlaysMutation.Data, which holds the updated scene's id and the updated
 * project's id, each nullable. Parsing tries every key against FIELD_NAMES and sends a match to
 * UpdateSceneIdAdapter or UpdateProjectIdAdapter, each wrapped in obj().nullable(). Keys can come
 * in either order, and a missing one leaves its result null. Serializing calls write, and in both
 * directions the outer object's braces are left to the caller.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import app.collab.graphql.UpdateSceneOverlaysMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateSceneOverlaysMutationDataAdapter : Adapter<UpdateSceneOverlaysMutation.Data> {
    /**
     * Index 0 is the scene result and index 1 the project result; fromJson relies on this order.
     */
    private val FIELD_NAMES = listOf<String>(
        "updateOneCollaborativeScene",
        "updateOneCollaborativeProject"
    )

    /**
     * Writes the scene result before the project result, using the same keys and nested adapters
     * that fromJson reads.
     */
    @Suppress("MagicNumber")
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneOverlaysMutation.Data) {
        writer.name("updateOneCollaborativeScene")
        UpdateSceneIdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateOneCollaborativeScene)
        writer.name("updateOneCollaborativeProject")
        UpdateProjectIdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateOneCollaborativeProject)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneOverlaysMutation.Data {
        // Both locals start null, so Data is built even if the loop ends before either key is
        // seen.
        var updateOneCollaborativeScene : UpdateSceneOverlaysMutation.UpdateOneCollaborativeScene?  = null
        var updateOneCollaborativeProject : UpdateSceneOverlaysMutation.UpdateOneCollaborativeProject?  = null
       // For example, with {"updateOneCollaborativeProject":{"_id":…}} the first match is index 1,
       // which fills only the project. Once no further key is matched, the else branch ends the
       // loop, leaving the scene null.
       loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> updateOneCollaborativeScene = UpdateSceneIdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> updateOneCollaborativeProject = UpdateProjectIdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return UpdateSceneOverlaysMutation.Data(
            updateOneCollaborativeScene = updateOneCollaborativeScene,
            updateOneCollaborativeProject = updateOneCollaborativeProject
        )
    }

     override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneOverlaysMutation.Data) {
        write(writer, customScalarAdapters, value)
    }
}
