package app.collab.adapters

import app.collab.graphql.GetProjectWithScenesAndPermissionsQuery
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Reads and writes ProjectWithPermissionsData. Each field is an object whose __typename and
 * fragment are read by its own adapter.
 */
internal object ProjectPermissionsAdapter: Invoker {
  /**
   * The order sets the indices in execute: 0 is collaborativeProject and 1 is projectPermission.
   * Reordering the list without the branches swaps them.
   */
  private val RESPONSE_NAMES = listOf("collaborativeProject", "projectPermission")

  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, t: Any?) {
    write(writer, customScalarAdapters, t as GetProjectWithScenesAndPermissionsQuery.ProjectWithPermissionsData)
  }


  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProjectWithScenesAndPermissionsQuery.ProjectWithPermissionsData {
    var collaborativeProject: GetProjectWithScenesAndPermissionsQuery.CollaborativeProjectData? = null
    var projectPermission: GetProjectWithScenesAndPermissionsQuery.ProjectPermissionData? = null
    // Any index other than 0 or 1 ends the loop.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> collaborativeProject = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(TypenameFragmentAdapter, true)).execute(reader, customScalarAdapters) as GetProjectWithScenesAndPermissionsQuery.CollaborativeProjectData?
        1 -> projectPermission = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(PermissionTypenameAdapter, true)).execute(reader, customScalarAdapters) as GetProjectWithScenesAndPermissionsQuery.ProjectPermissionData?
        else -> break@loop
      }
    }
    // A field the response omits stays null here.
    return GetProjectWithScenesAndPermissionsQuery.ProjectWithPermissionsData(
        collaborativeProject = collaborativeProject,
        projectPermission = projectPermission
    )
  }

  /**
   * The names written match RESPONSE_NAMES, and both fields are written on every call, so execute
   * can read this output back.
   */
  fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: GetProjectWithScenesAndPermissionsQuery.ProjectWithPermissionsData) {
    writer.name("collaborativeProject")
    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(TypenameFragmentAdapter, true)).dispatch(writer, customScalarAdapters, value.collaborativeProject)
    writer.name("projectPermission")
    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(PermissionTypenameAdapter, true)).dispatch(writer, customScalarAdapters, value.projectPermission)
  }
}
