package app.collab.adapters

import app.collab.graphql.GetLastUpdatedTimeQuery
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Reads and writes GetLastUpdatedTimeQuery.Data, whose only field is collaborativeProject, read
 * through UpdatedAtHolderAdapter.
 */
object CollaborativeProjectDataAdapter: Invoker {
    val RESPONSE_NAMES = listOf("collaborativeProject")

    override fun dispatch(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: Any) : Unit = write(writer, customScalarAdapters, value as GetLastUpdatedTimeQuery.Data)

    override fun execute(reader: JsonReader, customScalarAdapters: app.collab.model.CustomScalarAdapters): GetLastUpdatedTimeQuery.Data {
        var `collaborativeProject`: GetLastUpdatedTimeQuery.CollaborativeProject2? = null
        // A repeated key overwrites the earlier value. If the key never appears, Data holds null
        // and no exception is thrown here.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            `collaborativeProject` = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(UpdatedAtHolderAdapter)).execute(reader, customScalarAdapters)
        }

        return GetLastUpdatedTimeQuery.Data(
            `collaborativeProject` = `collaborativeProject`
        )
    }

    fun write(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: GetLastUpdatedTimeQuery.Data) {
        writer.name("collaborativeProject")
        ScalarAdapters.asNonNull(ScalarAdapters.withNullability(UpdatedAtHolderAdapter)).dispatch(writer, customScalarAdapters, value.`collaborativeProject`)
    }
}
