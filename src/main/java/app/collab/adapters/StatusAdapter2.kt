package app.collab.adapters

import app.collab.graphql.RemoveUserFromScenesMutation
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Reads and writes the status string of RemoveUserFromScenesMutation.RemoveUserFromScene.
 */
object StatusAdapter2: Invoker {
    val RESPONSE_NAMES = listOf("status")

    override fun dispatch(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: Any) : Unit = write(writer, customScalarAdapters, value as RemoveUserFromScenesMutation.RemoveUserFromScene)

    override fun execute(reader: JsonReader, customScalarAdapters: app.collab.model.CustomScalarAdapters): RemoveUserFromScenesMutation.RemoveUserFromScene {
        var `status`: String? = null
        // A repeated status key overwrites the earlier value.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            `status` = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
        }

        // status is required: if no status key was read, the !! throws NullPointerException and no
        // result is built.
        return RemoveUserFromScenesMutation.RemoveUserFromScene(
            `status` = `status`!!
        )
    }

    fun write(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: RemoveUserFromScenesMutation.RemoveUserFromScene) {
        writer.name("status")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.`status`)
    }
}
