/*
 * Maps DeleteSceneMutation.Data, which carries two independent nullable results: the deleted
 * scene, parsed by SceneRefIdAdapter, and the updated project, parsed by ProjectRefIdAdapter.
 * write emits both keys in FIELD_NAMES order. fromJson accepts them in any order, because each
 * branch fills its own local. Either result may be null or missing without affecting the other.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import app.collab.graphql.DeleteSceneMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeleteSceneOrUpdateProjectDataAdapter : Adapter<DeleteSceneMutation.Data> {
    /**
     * fromJson maps index 0 to the scene and index 1 to the project, so this order matters.
     */
    private val FIELD_NAMES = listOf<String>(
        "deleteOneCollaborativeScene",
        "updateOneCollaborativeProject"
    )

    @Suppress("MagicNumber")
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSceneMutation.Data) {
        // Both keys are always written, so a null result appears as an explicit JSON null rather
        // than being left out.
        writer.name("deleteOneCollaborativeScene")
        SceneRefIdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.deleteOneCollaborativeScene)
        writer.name("updateOneCollaborativeProject")
        ProjectRefIdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateOneCollaborativeProject)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSceneMutation.Data {
        var deleteOneCollaborativeScene : DeleteSceneMutation.DeleteOneCollaborativeScene?  = null
        var updateOneCollaborativeProject : DeleteSceneMutation.UpdateOneCollaborativeProject?  = null
       // Loops until selectName returns anything other than 0 or 1. For example,
       // {"updateOneCollaborativeProject":…,"deleteOneCollaborativeScene":…} hits branch 1 and
       // then branch 0, filling both locals.
       loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> deleteOneCollaborativeScene = SceneRefIdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> updateOneCollaborativeProject = ProjectRefIdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return DeleteSceneMutation.Data(
            deleteOneCollaborativeScene = deleteOneCollaborativeScene,
            updateOneCollaborativeProject = updateOneCollaborativeProject
        )
    }

     override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSceneMutation.Data) {
        write(writer, customScalarAdapters, value)
    }
}
