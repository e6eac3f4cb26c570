package app.collab.adapters

import app.feed.LutItem
import app.collab.graphql.UpdateSceneLutMutation
import app.graphql.adapter.LutFilterAdapter
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.Optional2
import model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

object SceneUpdateInputAdapter : Invoker<UpdateSceneLutMutation> {
    override fun execute(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateSceneLutMutation {
        // Input-only type: only writeValue is valid, so reading one always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun writeValue(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateSceneLutMutation
    ) {
        // Key is projectPartition here, whereas ProjectPartitionInputAdapter writes
        // project_partition.
        writer.name("projectPartition")
        ScalarAdapters.stringAdapter.writeValue(writer, customScalarAdapters, value.projectPartition)
        writer.name("sceneId")
        scalars.ScalarAdapters.objectIdAdapter.writeValue(writer, customScalarAdapters, value.sceneId)
        // An absent lut writes no key at all; removeLut and updatedAt are written every time.
        if (value.lut is Optional2.Present<*>) {
            writer.name("lut")
            // asPresent unwraps the Optional2, and asNonNull rejects a null LutItem inside it.
            ScalarAdapters.asPresent(
                ScalarAdapters.asNonNull(
                    ScalarAdapters.withNullability(
                        LutFilterAdapter,
                        false
                    )
                )
            ).writeValue(writer, customScalarAdapters, value.lut as Optional2.Present<LutItem>)
        }
        writer.name("removeLut")
        ScalarAdapters.booleanAdapter.writeValue(writer, customScalarAdapters, value.removeLut)
        writer.name("updatedAt")
        scalars.ScalarAdapters.dateAdapter.writeValue(writer, customScalarAdapters, value.updatedAt)
    }
}
