package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import app.collab.graphql.GetProjectWithScenesAndPermissionsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes Data. Each field is an object whose __typename and
 * fragment are read by its own adapter.
 */
internal object GetProjectWithScenesAndPermissionsQueryDataAdapter : Adapter<GetProjectWithScenesAndPermissionsQuery.Data> {
  /**
   * The order sets the indices in fromJson: 0 is collaborativeProject and 1 is projectPermission.
   * Reordering the list without the branches swaps them.
   */
  private val RESPONSE_NAMES = listOf("collaborativeProject", "projectPermission")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, t: GetProjectWithScenesAndPermissionsQuery.Data) {
    write(writer, customScalarAdapters, t)
  }


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProjectWithScenesAndPermissionsQuery.Data {
    var collaborativeProject: GetProjectWithScenesAndPermissionsQuery.CollaborativeProject? = null
    var projectPermission: GetProjectWithScenesAndPermissionsQuery.ProjectPermission? = null
    // Any index other than 0 or 1 ends the loop.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> collaborativeProject = TypenameFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> projectPermission = PermissionTypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A field the response omits stays null here.
    return GetProjectWithScenesAndPermissionsQuery.Data(
        collaborativeProject = collaborativeProject,
        projectPermission = projectPermission
    )
  }

  /**
   * The names written match RESPONSE_NAMES, and both fields are written on every call, so fromJson
   * can read this output back.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProjectWithScenesAndPermissionsQuery.Data) {
    writer.name("collaborativeProject")
    TypenameFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.collaborativeProject)
    writer.name("projectPermission")
    PermissionTypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.projectPermission)
  }
}
