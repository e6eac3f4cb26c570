/*
 * Reads and writes GetUserProjectsQuery.UserPrivateRealm, an object with an object id, a partition
 * string, an optional list of projects and an optional boolean flag. fromJson collects each field
 * by its position in RESPONSE_NAMES, hands each project object to ProjectPartitionValueAdapter and
 * then builds the record. toJson writes the four keys in the same order.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import app.collab.graphql.GetUserProjectsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import org.mongodb.kbson.BsonObjectId

object PartitionProjectsAdapter : Adapter<GetUserProjectsQuery.UserPrivateRealm> {
    /**
     * The when branches in fromJson depend on these indices, so reordering this list means
     * reordering those branches too.
     */
    private val RESPONSE_NAMES = listOf("_id", "_partition", "projects", "allowSendboxAccess")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetUserProjectsQuery.UserPrivateRealm {
        var id: BsonObjectId? = null
        var partition: String? = null
        var projects: List<GetUserProjectsQuery.Project>? = null
        var allowSendboxAccess: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
                1 -> partition = StringAdapter.fromJson(reader, customScalarAdapters)
                // Reads a nullable JSON array and parses each element as an object with
                // ProjectPartitionValueAdapter. For example, [{"projectPartitionValue":"a"}]
                // becomes a one-element list. A JSON null or a missing key leaves projects null.
                2 -> projects =
                    ProjectPartitionValueAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                3 -> allowSendboxAccess =
                    NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // _id and _partition are required: if either key is absent, its !! throws
        // NullPointerException. projects and allowSendboxAccess simply stay null when absent.
        return GetUserProjectsQuery.UserPrivateRealm(
            _id = id!!,
            _partition = partition!!,
            projects = projects,
            allowSendboxAccess = allowSendboxAccess
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetUserProjectsQuery.UserPrivateRealm
    ) {
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
        writer.name("_partition")
        StringAdapter.toJson(writer, customScalarAdapters, value._partition)
        writer.name("projects")
        ProjectPartitionValueAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.projects)
        writer.name("allowSendboxAccess")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowSendboxAccess)
    }
}
