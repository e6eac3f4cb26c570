/*
 * Reads and writes one project permission entry, made of its __typename and a fragment stored in
 * the same JSON object. fromJson first scans the object for "__typename", then rewinds and hands
 * the whole object to ProjectPermissionsFragmentAdapter. toJson writes the typename and then lets
 * the fragment adapter add its own fields to that same object.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.StringAdapter
import app.collab.graphql.GetProjectsAndPermissionsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.scene3.ProjectPermissionsFragmentAdapter

object GetProjectsAndPermissionsQueryProjectPermissionAdapter : Adapter<GetProjectsAndPermissionsQuery.ProjectPermission> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProjectsAndPermissionsQuery.ProjectPermission {
        var __typename: String? = null
        while (true) {
            // selectName gives the index of the next matching key in RESPONSE_NAMES, and any
            // result other than 0 ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read from the same object again
        reader.rewind()
        // This relies on the rewind above, because the fragment adapter must start from the
        // beginning of the object rather than where the typename scan stopped.
        val projectPermissionsFragment = ProjectPermissionsFragmentAdapter.fromJson(reader, customScalarAdapters)
        // __typename!! throws NullPointerException when the object had no "__typename" key.
        return GetProjectsAndPermissionsQuery.ProjectPermission(
            __typename = __typename!!,
            projectPermissionsFragment = projectPermissionsFragment
        )
    }


    /**
     * Only key that selectName matches, where index 0 maps to __typename.
     */
    private val RESPONSE_NAMES = listOf("__typename")
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProjectsAndPermissionsQuery.ProjectPermission) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // No name is written here, because the fragment adapter writes its fields straight into
        // the object that already holds "__typename".
        ProjectPermissionsFragmentAdapter.toJson(writer, customScalarAdapters, value.projectPermissionsFragment)
    }

}
