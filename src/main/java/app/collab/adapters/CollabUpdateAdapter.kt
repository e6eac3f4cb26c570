/*
 * Converts the response data of UpdateOpenerCloserMutation between JSON and its Data class, which
 * holds an optional scene result and an optional project result. fromJson reads whichever of the
 * two keys appear, in any order, and hands each nested object to its own adapter wrapped by obj()
 * and nullable(). toJson writes both keys back, scene first.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import app.collab.graphql.UpdateOpenerCloserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CollabUpdateAdapter: Adapter<UpdateOpenerCloserMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateOpenerCloserMutation.Data {
        var updateOneCollaborativeScene: UpdateOpenerCloserMutation.UpdateOneCollaborativeScene? = null
        var updateOneCollaborativeProject: UpdateOpenerCloserMutation.UpdateOneCollaborativeProject? = null

        while (true) {
            // selectName gives the position of the key in RESPONSE_NAMES, so 0 is the scene and 1
            // is the project; any other result ends the loop. If a key is seen twice, the last
            // value is kept.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> updateOneCollaborativeScene = UpdateOpenerCloserMutationSceneAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> updateOneCollaborativeProject = ProjectIdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A key that never appears leaves its field null rather than failing the parse.
        return UpdateOpenerCloserMutation.Data(
            updateOneCollaborativeScene = updateOneCollaborativeScene,
            updateOneCollaborativeProject = updateOneCollaborativeProject
        )
    }

    /**
     * The scene field uses UpdateOpenerCloserMutationSceneAdapter and the project field uses ProjectIdAdapter, both
     * here and in fromJson; keep each pair matched.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateOpenerCloserMutation.Data) {
        writer.name("updateOneCollaborativeScene")
        UpdateOpenerCloserMutationSceneAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateOneCollaborativeScene)

        writer.name("updateOneCollaborativeProject")
        ProjectIdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateOneCollaborativeProject)
    }

    /**
     * The indices matched in fromJson follow this list's order, so reordering it swaps which
     * adapter reads which field.
     */
    private val RESPONSE_NAMES = listOf("updateOneCollaborativeScene", "updateOneCollaborativeProject")
}
