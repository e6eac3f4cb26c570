package app.collab.adapters

import app.collab.graphql.RemoveUserFromScenesMutation
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Writes the RemoveUserFromScenesMutation variables: partition value, scene id and user id, all as
 * strings.
 */
object ProjectPartitionInputAdapter3: Invoker {
    override fun dispatch(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: Any) : Unit = write(writer, customScalarAdapters, value as RemoveUserFromScenesMutation)

    override fun execute(reader: JsonReader, customScalarAdapters: app.collab.model.CustomScalarAdapters): RemoveUserFromScenesMutation {
      // These variables are only ever written, so reading always throws IllegalStateException.
      error("Input type used in output position")
    }

    /**
     * All three keys are always written, each name immediately before its value.
     */
    fun write(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: RemoveUserFromScenesMutation) {
        writer.name("projectPartitionValue")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.`projectPartitionValue`)
        writer.name("sceneId")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.`sceneId`)
        writer.name("userId")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.`userId`)
    }
}
