package app.collab.adapters

import app.collab.graphql.RenameProjectMutation
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Reads and writes RenameProjectMutation.RenameProjectData, whose only field is the updated
 * project, read through CollaborativeProjectRefAdapter.
 */
object UpdateCollaborativeProjectDataAdapter: Invoker {
    val RESPONSE_NAMES = listOf("updateOneCollaborativeProject")

    override fun dispatch(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: Any) : Unit = write(writer, customScalarAdapters, value as RenameProjectMutation.RenameProjectData)

    override fun execute(reader: JsonReader, customScalarAdapters: app.collab.model.CustomScalarAdapters): RenameProjectMutation.RenameProjectData {
        var `updateOneCollaborativeProject`: RenameProjectMutation.RenameProjectUpdateOneCollaborativeProject? = null
        // A repeated key overwrites the earlier value. If the key is never read, the field stays
        // null and nothing throws here, unlike the nested _id, which is required.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            `updateOneCollaborativeProject` = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(CollaborativeProjectRefAdapter)).execute(reader, customScalarAdapters)
        }

        return RenameProjectMutation.RenameProjectData(
            `updateOneCollaborativeProject` = `updateOneCollaborativeProject`
        )
    }

    fun write(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: RenameProjectMutation.RenameProjectData) {
        writer.name("updateOneCollaborativeProject")
        ScalarAdapters.asNonNull(ScalarAdapters.withNullability(CollaborativeProjectRefAdapter)).dispatch(writer, customScalarAdapters, value.`updateOneCollaborativeProject`)
    }
}
