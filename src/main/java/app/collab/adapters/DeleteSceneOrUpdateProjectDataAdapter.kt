package app.collab.adapters

import app.collab.graphql.DeleteSceneMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Holds two results from one response: the deleted scene and the updated project. Each is reduced
 * to a reference read by its own adapter.
 */
object DeleteSceneOrUpdateProjectDataAdapter : Invoker {
    /**
     * execute maps index 0 to the scene and index 1 to the project, so this order matters.
     */
    private val FIELD_NAMES = listOf<String>(
        "deleteOneCollaborativeScene",
        "updateOneCollaborativeProject"
    )

    @Suppress("MagicNumber")
    fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: DeleteSceneMutation.Data) {
        writer.name("deleteOneCollaborativeScene")
        ScalarAdapters.asNonNull(ScalarAdapters.withNullability(SceneRefIdAdapter, false)).dispatch(writer, customScalarAdapters, value.deleteOneCollaborativeScene)
        writer.name("updateOneCollaborativeProject")
        ScalarAdapters.asNonNull(ScalarAdapters.withNullability(ProjectRefIdAdapter, false)).dispatch(writer, customScalarAdapters, value.updateOneCollaborativeProject)
    }

    /**
     * Either result may be absent from the response and then stays null. Reading ends at any
     * selectName result other than 0 or 1.
     */
    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSceneMutation.Data {
        var deleteOneCollaborativeScene : DeleteSceneMutation.DeleteOneCollaborativeScene?  = null
        var updateOneCollaborativeProject : DeleteSceneMutation.UpdateOneCollaborativeProject?  = null
       loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> deleteOneCollaborativeScene = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(SceneRefIdAdapter, false)).execute(reader, customScalarAdapters) as DeleteSceneMutation.DeleteOneCollaborativeScene?
                1 -> updateOneCollaborativeProject = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(ProjectRefIdAdapter, false)).execute(reader, customScalarAdapters) as DeleteSceneMutation.UpdateOneCollaborativeProject?
                else -> break@loop
            }
        }
        return DeleteSceneMutation.Data(
            deleteOneCollaborativeScene = deleteOneCollaborativeScene,
            updateOneCollaborativeProject = updateOneCollaborativeProject
        )
    }

     override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        write(writer, customScalarAdapters, value as DeleteSceneMutation.Data)
    }
}
