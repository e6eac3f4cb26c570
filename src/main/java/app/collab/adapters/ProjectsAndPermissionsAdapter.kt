/*
 * Reads and writes the Data root of GetProjectsAndPermissionsQuery, which holds a list of
 * collaborative projects and a list of project permissions. Each list adapter is built from the
 * element adapter with obj(true), nullable() and list(). obj(true) buffers each element object,
 * which the element adapters need because they call rewind. Both lists are required at the top
 * level, but individual elements may be null.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import app.collab.graphql.GetProjectsAndPermissionsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProjectsAndPermissionsAdapter : Adapter<GetProjectsAndPermissionsQuery.Data> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProjectsAndPermissionsQuery.Data {
        var collaborativeProjects: List<GetProjectsAndPermissionsQuery.CollaborativeProject?>? = null
        var projectPermissions: List<GetProjectsAndPermissionsQuery.ProjectPermission?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // For example, [{...}, null] gives a two-element list holding one
                // CollaborativeProject and one null, since nullable() accepts JSON null for each
                // element.
                0 -> collaborativeProjects = ProjectTypenameAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                // Same composition as index 0, with the permission element adapter, so each
                // permission object is buffered for its fragment rewind.
                1 -> projectPermissions = GetProjectsAndPermissionsQueryProjectPermissionAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! turns a missing "collaborativeProjects" or "projectPermissions" key into a
        // NullPointerException instead of an empty list.
        return GetProjectsAndPermissionsQuery.Data(
            collaborativeProjects = collaborativeProjects!!,
            projectPermissions = projectPermissions!!
        )
    }


    /**
     * Index order matters: 0 is collaborativeProjects and 1 is projectPermissions, matching the
     * when branches in fromJson.
     */
    private val RESPONSE_NAMES = listOf("collaborativeProjects", "projectPermissions")
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProjectsAndPermissionsQuery.Data) {
        writer.name("collaborativeProjects")
        // Uses the same composed adapter as fromJson, so null elements are written as JSON null
        // and read back as null.
        ProjectTypenameAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.collaborativeProjects)
        writer.name("projectPermissions")
        GetProjectsAndPermissionsQueryProjectPermissionAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.projectPermissions)
    }
}
