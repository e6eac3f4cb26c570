package app.collab.adapters

import app.collab.graphql.UpdateLogoMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.Optional2
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Writes the logo-update variables. Keys mix snake_case and camelCase and are emitted verbatim, so
 * renaming one changes what the request carries.
 */
object ProjectPartitionAdapter : Invoker {
    @Suppress("MagicNumber")
    fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateLogoMutation) {
        writer.name("project_partition")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.partition)
        // The logo is only written when it was explicitly set
        if (value.newLogo is Optional2.Present) {
            writer.name("new_logo")
            ScalarAdapters.asPresent(ScalarAdapters.nonNullStringAdapter).dispatch(writer, customScalarAdapters, value.newLogo)
        }
        // updatedAt is written whether or not a logo was set.
        writer.name("updatedAt")
        ScalarAdapters.dateAdapter.dispatch(writer, customScalarAdapters, value.updatedAt)
    }

    /**
     * Always throws; these variables are never parsed.
     */
    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLogoMutation {
        error("Input type used in output position")
    }

    override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        write(writer, customScalarAdapters, value as UpdateLogoMutation)
    }
}
