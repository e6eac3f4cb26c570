package app.collab.adapters

import app.collab.graphql.UpdateSceneOverlaysMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

object UpdateOneCollaborativeDataAdapter : Invoker {
    /**
     * Index 0 is the scene result and index 1 the project result; execute relies on this order.
     */
    private val FIELD_NAMES = listOf<String>(
        "updateOneCollaborativeScene",
        "updateOneCollaborativeProject"
    )

    /**
     * Writes the scene result before the project result, using the same keys and nested adapters
     * that execute reads.
     */
    @Suppress("MagicNumber")
    fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneOverlaysMutation.Data) {
        writer.name("updateOneCollaborativeScene")
        ScalarAdapters.asNonNull(ScalarAdapters.withNullability(UpdateSceneIdAdapter, false)).dispatch(writer, customScalarAdapters, value.updateOneCollaborativeScene)
        writer.name("updateOneCollaborativeProject")
        ScalarAdapters.asNonNull(ScalarAdapters.withNullability(UpdateProjectIdAdapter, false)).dispatch(writer, customScalarAdapters, value.updateOneCollaborativeProject)
    }

    /**
     * Reads until selectName gives anything other than 0 or 1. A field missing from the response
     * leaves its result null; if a key repeats, the later value wins.
     */
    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneOverlaysMutation.Data {
        var updateOneCollaborativeScene : UpdateSceneOverlaysMutation.UpdateOneCollaborativeScene?  = null
        var updateOneCollaborativeProject : UpdateSceneOverlaysMutation.UpdateOneCollaborativeProject?  = null
       loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> updateOneCollaborativeScene = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(UpdateSceneIdAdapter, false)).execute(reader, customScalarAdapters) as UpdateSceneOverlaysMutation.UpdateOneCollaborativeScene?
                1 -> updateOneCollaborativeProject = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(UpdateProjectIdAdapter, false)).execute(reader, customScalarAdapters) as UpdateSceneOverlaysMutation.UpdateOneCollaborativeProject?
                else -> break@loop
            }
        }
        return UpdateSceneOverlaysMutation.Data(
            updateOneCollaborativeScene = updateOneCollaborativeScene,
            updateOneCollaborativeProject = updateOneCollaborativeProject
        )
    }

     /**
      * The cast throws unless value is an UpdateSceneOverlaysMutation.Data.
      */
     override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        write(writer, customScalarAdapters, value as UpdateSceneOverlaysMutation.Data)
    }
}
