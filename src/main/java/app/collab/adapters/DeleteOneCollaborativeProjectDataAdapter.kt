package app.collab.adapters

import app.collab.graphql.DeleteProjectMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

object DeleteOneCollaborativeProjectDataAdapter : Invoker {
    /**
     * Positions in this list are the indices matched in execute, so reordering the names means
     * renumbering the branches.
     */
    private val FIELD_NAMES = listOf<String>("deleteOneCollaborativeProject")

    @Suppress("MagicNumber")
    fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: DeleteProjectMutation.DeleteProjectData) {
        writer.name("deleteOneCollaborativeProject")
        ScalarAdapters.asNonNull(ScalarAdapters.withNullability(DeleteProjectIdAdapter, false)).dispatch(writer, customScalarAdapters, value.deleteOneCollaborativeProject)
    }

    /**
     * Reads until selectName returns anything other than 0. A missing field leaves the result null
     * instead of failing, and a repeated field keeps its last value.
     */
    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteProjectMutation.DeleteProjectData {
        var deleteOneCollaborativeProject : DeleteProjectMutation.DeleteProjectDeleteOneProject?  = null
       while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> deleteOneCollaborativeProject = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(DeleteProjectIdAdapter, false)).execute(reader, customScalarAdapters) as DeleteProjectMutation.DeleteProjectDeleteOneProject?
                else -> break
            }
        }
        return DeleteProjectMutation.DeleteProjectData(
            deleteOneCollaborativeProject = deleteOneCollaborativeProject
        )
    }

     /**
      * The cast throws unless value is a DeleteProjectData.
      */
     override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        write(writer, customScalarAdapters, value as DeleteProjectMutation.DeleteProjectData)
    }
}
