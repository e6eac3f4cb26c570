/*
 * Reads and writes one project entry of GetUserProjectsQuery, an object whose only field is the
 * string projectPartitionValue. PartitionProjectsAdapter uses it for each element of its projects
 * list.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.StringAdapter
import app.collab.graphql.GetUserProjectsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProjectPartitionValueAdapter : Adapter<GetUserProjectsQuery.Project> {
    private val RESPONSE_NAMES = listOf("projectPartitionValue")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetUserProjectsQuery.Project {
        var projectPartitionValue: String? = null
        // Stops as soon as selectName returns anything other than 0, for example at the end of the
        // object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> projectPartitionValue = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The key is required: an object without projectPartitionValue makes the !! throw
        // NullPointerException instead of producing a Project.
        return GetUserProjectsQuery.Project(
            projectPartitionValue = projectPartitionValue!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetUserProjectsQuery.Project
    ) {
        // Writes the same key that fromJson reads, so a written value reads back unchanged.
        writer.name("projectPartitionValue")
        StringAdapter.toJson(writer, customScalarAdapters, value.projectPartitionValue)
    }
}
