package app.collab.adapters

import app.collab.graphql.InsertNewSceneMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.adapter.NestedCreateLinkListAdapter
import app.graphql.adapter.ProjectInputAdapter2
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Serializes the insert-scene variables: partition, the new scene, its project link list and the
 * update time, in that order. Only names and values are written; the caller frames the object.
 */
object PartitionInputAdapter : Invoker {
    @Suppress("MagicNumber")
    fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: InsertNewSceneMutation) {
        writer.name("partition")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.partition)
        writer.name("newScene")
        ScalarAdapters.withNullability(ProjectInputAdapter2, false).dispatch(writer, customScalarAdapters, value.newScene)
        writer.name("projectScenes")
        ScalarAdapters.withNullability(NestedCreateLinkListAdapter, false).dispatch(writer, customScalarAdapters, value.projectScenes)
        writer.name("updatedAt")
        ScalarAdapters.dateAdapter.dispatch(writer, customScalarAdapters, value.updatedAt)
    }

    /**
     * Reading is never supported for this input type and always throws.
     */
    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InsertNewSceneMutation {
        error("Input type used in output position")
    }

    override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        write(writer, customScalarAdapters, value as InsertNewSceneMutation)
    }
}
