package app.collab.adapters

import app.collab.graphql.UpdateEnableSoundMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Writes the variables for toggling scene sound. Keys are emitted verbatim, so they must match the
 * mutation's variable names exactly.
 */
object PartitionSceneInputAdapter : Invoker {
    @Suppress("MagicNumber")
    fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateEnableSoundMutation) {
        writer.name("partition")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.partition)
        writer.name("sceneId")
        ScalarAdapters.objectIdAdapter.dispatch(writer, customScalarAdapters, value.sceneId)
        writer.name("enableSound")
        ScalarAdapters.booleanAdapter.dispatch(writer, customScalarAdapters, value.enableSound)
        writer.name("updatedAt")
        ScalarAdapters.dateAdapter.dispatch(writer, customScalarAdapters, value.updatedAt)
    }

    /**
     * Always throws: these variables are written, never parsed.
     */
    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateEnableSoundMutation {
        error("Input type used in output position")
    }

    /**
     * The cast fails for any value other than an UpdateEnableSoundMutation.
     */
    override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        write(writer, customScalarAdapters, value as UpdateEnableSoundMutation)
    }
}
