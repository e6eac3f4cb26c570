package app.collab.adapters

import app.collab.graphql.GetUserProjectsQuery
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

object ProjectPartitionValueAdapter : Invoker<GetUserProjectsQuery.Project2> {
    private val RESPONSE_NAMES = listOf("projectPartitionValue")

    override fun execute(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetUserProjectsQuery.Project2 {
        var projectPartitionValue: String? = null
        // Reads fields until selectName returns anything but 0, then stops.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> projectPartitionValue = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! throws NullPointerException when projectPartitionValue was missing or null.
        return GetUserProjectsQuery.Project2(
            projectPartitionValue = projectPartitionValue!!
        )
    }

    override fun writeValue(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: GetUserProjectsQuery.Project2
    ) {
        // Writes the same key that execute reads, so a written value reads back unchanged.
        writer.name("projectPartitionValue")
        ScalarAdapters.stringAdapter.writeValue(writer, customScalarAdapters, value.projectPartitionValue)
    }
}
