package app.collab.adapters

import app.collab.graphql.GetProjectsAndPermissionsQuery
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Reads both top-level lists of the projects-and-permissions query.
 */
object ProjectsAndPermissionsAdapter : Invoker<GetProjectsAndPermissionsQuery.ProjectsAndPermissionsData> {

    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProjectsAndPermissionsQuery.ProjectsAndPermissionsData {
        var collaborativeProjects: List<GetProjectsAndPermissionsQuery.ListedCollaborativeProjectData?>? = null
        var projectPermissions: List<GetProjectsAndPermissionsQuery.ListedProjectPermissionData?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Indices 0 and 1 follow the order of RESPONSE_NAMES. Each entry goes through
                // ProjectTypenameAdapter, which rewinds within that entry to parse its fragment.
                0 -> collaborativeProjects = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(ProjectTypenameAdapter, true)).list().execute(reader, customScalarAdapters)
                1 -> projectPermissions = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(SceneTypenameAdapter, true)).list().execute(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both lists are required: a missing key makes the !! throw NullPointerException. An empty
        // list is accepted.
        return GetProjectsAndPermissionsQuery.ProjectsAndPermissionsData(
            collaborativeProjects = collaborativeProjects!!,
            projectPermissions = projectPermissions!!
        )
    }

    override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any) = toJson(writer, customScalarAdapters, value as GetProjectsAndPermissionsQuery.ProjectsAndPermissionsData)

    private val RESPONSE_NAMES = listOf("collaborativeProjects", "projectPermissions")
    fun toJson(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: GetProjectsAndPermissionsQuery.ProjectsAndPermissionsData) {
        writer.name("collaborativeProjects")
        // The write side uses the same adapter chain as the read side. Changing one without the
        // other breaks the round trip.
        ScalarAdapters.asNonNull(ScalarAdapters.withNullability(ProjectTypenameAdapter, true)).list().toJson(writer, customScalarAdapters, value.collaborativeProjects)
        writer.name("projectPermissions")
        ScalarAdapters.asNonNull(ScalarAdapters.withNullability(SceneTypenameAdapter, true)).list().toJson(writer, customScalarAdapters, value.projectPermissions)
    }
}
