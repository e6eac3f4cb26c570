package app.collab.adapters

import app.collab.graphql.InviteUserToScenesMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

object ProjectPartitionValueAdapter2 : Invoker {
    @Suppress("MagicNumber")
    fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: InviteUserToScenesMutation) {
        // One string adapter serves all three fields. sceneIds reuses it for each element through
        // asList, so every scene id is written as a plain string.
        val adapter: Invoker = ScalarAdapters.stringAdapter
        writer.name("projectPartitionValue")
        adapter.dispatch(writer, customScalarAdapters, value.projectPartitionValue)
        writer.name("sceneIds")
        ScalarAdapters.asList(adapter).dispatch(writer, customScalarAdapters, value.sceneIds)
        writer.name("userId")
        adapter.dispatch(writer, customScalarAdapters, value.userId)
    }

    /**
     * Invite variables are only written, so reading always throws.
     */
    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InviteUserToScenesMutation {
        error("Input type used in output position")
    }

    override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        write(writer, customScalarAdapters, value as InviteUserToScenesMutation)
    }
}
