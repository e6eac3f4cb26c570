package app.collab.adapters

import app.collab.graphql.GetUserProjectsQuery
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

import org.mongodb.kbson.BsonObjectId

object PartitionProjectsAdapter : Invoker<GetUserProjectsQuery.UserPrivateRealm2> {
    /**
     * A name's position in this list is its branch number in the when below; reordering breaks
     * parsing.
     */
    private val RESPONSE_NAMES = listOf("_id", "_partition", "projects", "allowSendboxAccess")

    override fun execute(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetUserProjectsQuery.UserPrivateRealm2 {
        // id and partition are required by the !! below, while projects and allowSendboxAccess may
        // stay null when absent.
        var id: BsonObjectId? = null
        var partition: String? = null
        var projects: List<GetUserProjectsQuery.Project2>? = null
        var allowSendboxAccess: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = scalars.ScalarAdapters.objectIdAdapter.execute(reader, customScalarAdapters)
                1 -> partition = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
                // A non-null list of non-null entries; each entry is parsed by
                // ProjectPartitionValueAdapter, which also requires projectPartitionValue.
                2 -> projects =
                    ScalarAdapters.asNonNull(
                        ScalarAdapters.asList(
                            ScalarAdapters.asNonNull(
                                ScalarAdapters.withNullability(ProjectPartitionValueAdapter, false)
                            )
                        )
                    ).execute(reader, customScalarAdapters)
                // When present the value must be a non-null boolean, but the whole field may be
                // missing.
                3 -> allowSendboxAccess =
                    ScalarAdapters.nonNullBooleanAdapter.execute(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! on id or partition throws NullPointerException when that key was missing.
        return GetUserProjectsQuery.UserPrivateRealm2(
            id = id!!,
            partition = partition!!,
            projects = projects,
            allowSendboxAccess = allowSendboxAccess
        )
    }

    override fun writeValue(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: GetUserProjectsQuery.UserPrivateRealm2
    ) {
        writer.name("_id")
        scalars.ScalarAdapters.objectIdAdapter.writeValue(writer, customScalarAdapters, value.id)
        writer.name("_partition")
        ScalarAdapters.stringAdapter.writeValue(writer, customScalarAdapters, value.partition)
        writer.name("projects")
        ScalarAdapters.asNonNull(
            ScalarAdapters.asList(
                ScalarAdapters.asNonNull(
                    ScalarAdapters.withNullability(ProjectPartitionValueAdapter, false)
                )
            )
        ).writeValue(writer, customScalarAdapters, value.projects)
        writer.name("allowSendboxAccess")
        ScalarAdapters.nonNullBooleanAdapter.writeValue(writer, customScalarAdapters, value.allowSendboxAccess)
    }
}
