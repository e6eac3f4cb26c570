package app.collab.adapters

import app.collab.graphql.UpdateUpdatedTimeMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

object ProjectPartitionInputAdapter : Invoker<UpdateUpdatedTimeMutation> {
    override fun execute(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateUpdatedTimeMutation {
        // Input-only type, so reading one always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun writeValue(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateUpdatedTimeMutation
    ) {
        // Snake-case key, unlike projectPartition in SceneUpdateInputAdapter; the name must match
        // the server field exactly.
        writer.name("project_partition")
        ScalarAdapters.stringAdapter.writeValue(writer, customScalarAdapters, value.projectPartition)
        writer.name("updatedAt")
        scalars.ScalarAdapters.dateAdapter.writeValue(writer, customScalarAdapters, value.updatedAt)
    }
}
