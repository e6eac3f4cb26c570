package app.collab.adapters

import app.collab.graphql.UpdateEnableLogoMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

object PartitionUpdateInputAdapter : Invoker<UpdateEnableLogoMutation> {
    override fun execute(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateEnableLogoMutation {
        // Input-only type, so reading one always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun writeValue(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateEnableLogoMutation
    ) {
        // All four keys are written every time, in this fixed order; none of them is optional.
        writer.name("partition")
        ScalarAdapters.stringAdapter.writeValue(writer, customScalarAdapters, value.partition)
        writer.name("sceneId")
        scalars.ScalarAdapters.objectIdAdapter.writeValue(writer, customScalarAdapters, value.sceneId)
        writer.name("enableLogo")
        ScalarAdapters.booleanAdapter.writeValue(writer, customScalarAdapters, value.enableLogo)
        writer.name("updatedAt")
        scalars.ScalarAdapters.dateAdapter.writeValue(writer, customScalarAdapters, value.updatedAt)
    }
}
