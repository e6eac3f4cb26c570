package app.collab.adapters

import app.collab.graphql.UpdateProjectMutation
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Reads and writes UpdateProjectMutation.Data, whose only field is the upserted project, read
 * through ProjectIdAdapter2.
 */
object UpsertCollaborativeProjectDataAdapter: Invoker {
    val RESPONSE_NAMES = listOf("upsertOneCollaborativeProject")

    override fun dispatch(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: Any) : Unit = write(writer, customScalarAdapters, value as UpdateProjectMutation.Data)

    override fun execute(reader: JsonReader, customScalarAdapters: app.collab.model.CustomScalarAdapters): UpdateProjectMutation.Data {
        var `upsertOneCollaborativeProject`: UpdateProjectMutation.UpsertOneCollaborativeProject? = null
        // A repeated key overwrites the earlier value. If the key never appears, Data holds null
        // and no exception is thrown here.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            `upsertOneCollaborativeProject` = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(ProjectIdAdapter2)).execute(reader, customScalarAdapters)
        }

        return UpdateProjectMutation.Data(
            `upsertOneCollaborativeProject` = `upsertOneCollaborativeProject`
        )
    }

    fun write(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: UpdateProjectMutation.Data) {
        writer.name("upsertOneCollaborativeProject")
        ScalarAdapters.asNonNull(ScalarAdapters.withNullability(ProjectIdAdapter2)).dispatch(writer, customScalarAdapters, value.`upsertOneCollaborativeProject`)
    }
}
