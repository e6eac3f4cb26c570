package app.collab.adapters

import app.collab.graphql.UpdateSceneMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.adapter.ClipInputAdapter2
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Writes the update-scene variables as JSON. Only names and values are emitted; opening and
 * closing the enclosing object is left to the caller.
 */
object SceneInputAdapter2 : Invoker {
    @Suppress("MagicNumber")
    fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneMutation) {
        writer.name("projectPartition")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.projectPartition)
        writer.name("sceneId")
        ScalarAdapters.objectIdAdapter.dispatch(writer, customScalarAdapters, value.sceneId)
        writer.name("scene")
        ScalarAdapters.withNullability(ClipInputAdapter2, false).dispatch(writer, customScalarAdapters, value.scene)
        writer.name("updatedAt")
        ScalarAdapters.dateAdapter.dispatch(writer, customScalarAdapters, value.updatedAt)
    }

    /**
     * Input types are only ever written, so reading one always throws.
     */
    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneMutation {
        error("Input type used in output position")
    }

    /**
     * The cast throws for any value other than an UpdateSceneMutation.
     */
    override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        write(writer, customScalarAdapters, value as UpdateSceneMutation)
    }
}
