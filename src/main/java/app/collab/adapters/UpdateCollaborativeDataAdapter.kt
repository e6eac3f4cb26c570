package app.collab.adapters

import app.collab.graphql.DeleteOpenerCloserMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

object UpdateCollaborativeDataAdapter : Invoker<DeleteOpenerCloserMutation.DeleteOpenerCloserData> {
    /**
     * A name's position in this list is its branch number in the when below, so the order must not
     * change.
     */
    private val RESPONSE_NAMES = listOf("updateOneCollaborativeScene", "updateOneCollaborativeProject")

    override fun execute(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DeleteOpenerCloserMutation.DeleteOpenerCloserData {
        // Both results may stay null when their key is absent; there is no !! here, unlike the
        // other adapters.
        var updateOneCollaborativeScene: DeleteOpenerCloserMutation.DeleteOpenerCloserUpdateScene? =
            null
        var updateOneCollaborativeProject: DeleteOpenerCloserMutation.DeleteOpenerCloserUpdateProject? =
            null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A value that is present must be non-null; asNonNull rejects an explicit JSON
                // null.
                0 -> updateOneCollaborativeScene =
                    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(ProjectIdRefAdapter, false))
                        .execute(reader, customScalarAdapters)
                1 -> updateOneCollaborativeProject =
                    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(InputProjectRefAdapter, false))
                        .execute(reader, customScalarAdapters)
                else -> break
            }
        }
        return DeleteOpenerCloserMutation.DeleteOpenerCloserData(
            updateOneCollaborativeScene = updateOneCollaborativeScene,
            updateOneCollaborativeProject = updateOneCollaborativeProject
        )
    }

    /**
     * Writes both keys every time, in the same order as RESPONSE_NAMES.
     */
    override fun writeValue(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: DeleteOpenerCloserMutation.DeleteOpenerCloserData
    ) {
        writer.name("updateOneCollaborativeScene")
        ScalarAdapters.asNonNull(ScalarAdapters.withNullability(ProjectIdRefAdapter, false))
            .writeValue(writer, customScalarAdapters, value.updateOneCollaborativeScene)
        writer.name("updateOneCollaborativeProject")
        ScalarAdapters.asNonNull(ScalarAdapters.withNullability(InputProjectRefAdapter, false))
            .writeValue(writer, customScalarAdapters, value.updateOneCollaborativeProject)
    }
}
